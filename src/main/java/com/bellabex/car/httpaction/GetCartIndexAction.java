/*
 * Requests the card index for the account and reads the reply as a NewRechargeVoucherResult. The
 * mobile number is copied at construction. addParams then puts it under username a second time,
 * after prepare has already put the account's mobile number under that key.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.NewRechargeVoucherResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCartIndexAction extends AccountHttpAction {

	private String username;

	public GetCartIndexAction(UserAccount account) {
		super("card!cardIndex.do", account);

		this.username = account.getMobileno();
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		NewRechargeVoucherResult result = new NewRechargeVoucherResult();

		result.parseResponse(json);

		return result;
	}

	@Override
	protected void addParams() {
		putString("username", username);
	}

}
