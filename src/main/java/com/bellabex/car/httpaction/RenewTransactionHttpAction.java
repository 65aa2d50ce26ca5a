/*
 * Asks the server to start a renewal for one transaction. Only the transaction id is added to the
 * account request, and the reply is parsed into an IdCommonResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.IdCommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对订单开启续费
 */
public class RenewTransactionHttpAction extends AccountHttpAction {
	/** 订单id */
	private long tid;
	
	public RenewTransactionHttpAction(UserAccount account, long tid) {
		super("transaction!renewTransaction.do", account);
		this.tid = tid;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject response)
			throws JSONException {
		// Unlike the pay action, this reply is parsed into an IdCommonResult rather than a
		// CommonResult.
		IdCommonResult result = new IdCommonResult();
		result.parseResponse(response);
		return result;
	}

	@Override
	protected void addParams() {
		putString("tid", tid + "");
	}
}
