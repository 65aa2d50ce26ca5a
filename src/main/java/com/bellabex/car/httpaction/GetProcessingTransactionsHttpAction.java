/*
 * Fetches the account's processing transactions from transaction!getProcessingTransActions.do and
 * parses them into a ProcessingTransactionsResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.ProcessingTransactionsResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProcessingTransactionsHttpAction extends AccountHttpAction{

	public GetProcessingTransactionsHttpAction(UserAccount ua) {
		super("transaction!getProcessingTransActions.do", ua);
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		ProcessingTransactionsResult p = new ProcessingTransactionsResult();
		p.parseResponse(jo);
		return p;
	}

	/**
	 * Adds no parameters of its own; the only input this action supplies is the account passed to
	 * AccountHttpAction.
	 */
	@Override
	protected void buildRequestParams() {
		
	}

}
