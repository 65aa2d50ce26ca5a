/*
 * Redeems a voucher code for the account. The code is sent as the code parameter next to the base
 * username and openkey, and the reply is read as a plain CommonResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeVoucherAction extends AccountHttpAction {

	/**
	 * Public, so it can still be reassigned after construction and before the request is prepared.
	 */
	public String code;

	public ExchangeVoucherAction(UserAccount account, String code) {
		super("voucher!exchangeVoucher.do", account);
		this.code = code;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json) throws JSONException {
		CommonResult result = new CommonResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void addParams() {
		putString("code", code);
	}

}
