/*
 * Sends a trade number to the payCallback!setPayRecordFailed.do endpoint as an account request,
 * and hands back an empty result no matter what the server replies.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class SetPayRecordFailedHttpAction extends AccountHttpAction {
	private String tradeNo;
	
	public SetPayRecordFailedHttpAction(UserAccount account, String tradeNo) {
		super("payCallback!setPayRecordFailed.do", account);
		// The value is stored here and only read when addParams puts it under the key "tradeNo".
		this.tradeNo = tradeNo;
	}
	
	@Override
	protected ServerReturnData parseResult(JSONObject response) {
		// The response JSON is never read, so every reply maps to a new blank CommonResult.
		return new CommonResult();
	}

	@Override
	protected void addParams() {
		putString("tradeNo", tradeNo);
	}
}
