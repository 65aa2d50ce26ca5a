/*
 * Asks the server to pay one transaction, identified by its id, for the signed-in account. The
 * server's reply is parsed into a CommonResult and returned to the caller.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 给开单车主支付
 */
public class PayTransactionHttpAction extends AccountHttpAction {
	/** 订单id */
	private long tid;
	
	public PayTransactionHttpAction(UserAccount account, long tid) {
		super("transaction!payTransaction.do", account);
		this.tid = tid;
	}
	
	@Override
	protected ServerReturnData parseResult(JSONObject response)
			throws JSONException {
		CommonResult result = new CommonResult();
		result.parseResponse(response);
		return result;
	}

	@Override
	protected void addParams() {
		putString("tid", tid + "");
		// The payment type is always the fixed value "1"; the constructor gives callers no way to
		// choose another.
		putString("payType", "1");
	}
}
