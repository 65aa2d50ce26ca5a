/*
 * Fetches further user information for the signed-in account from user!getUserOtherInfo.do and
 * parses it into a LastTransactionIdData. No parameters of its own are sent, so the account passed
 * to AccountHttpAction is the only input.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.LastTransactionIdData;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetevaluateAction extends AccountHttpAction {

	public GetevaluateAction(UserAccount ua) {
		super("user!getUserOtherInfo.do", ua);
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		LastTransactionIdData lastTransactionIdData = new LastTransactionIdData();
		lastTransactionIdData.parseResponse(jo);
		return lastTransactionIdData;
	}

	@Override
	protected void buildRequestParams() {
	}
}
