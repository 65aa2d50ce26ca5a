/*
 * Fetches the account's transactions from transaction!getTransactionList.do and parses them into a
 * TransactionListResult. The list id is always sent, while the state filter is sent only when the
 * constructor's bySelf flag is true.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.TransactionListResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTransactionListHttpAction extends AccountHttpAction {

	public GetTransactionListHttpAction(UserAccount ua, long listId, int state,
			boolean bySelf) {
		super("transaction!getTransactionList.do", ua);
		this.listId = listId;
		this.state = state;
		this.filterByState = bySelf;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		// Prints the raw JSON reply to standard output before parsing it.
		System.out.println("GetTransactionListHttpAction:" + jo);
		TransactionListResult smr = new TransactionListResult();
		smr.parseResponse(jo);
		return smr;
	}

	@Override
	protected void buildRequestParams() {
		putString("listId", "" + this.listId);
		// Example: listId 0, state 2 and bySelf false send only listId=0; with bySelf true the
		// request also sends state=2.
		if (this.filterByState) {
			putString("state", "" + state);
		}
	}

	private long listId;
	private int state;

	public long getListId() {
		return listId;
	}

	private boolean filterByState;

}
