/*
 * Fetches the flow data of one transaction from transaction!getTransactionFlow.do for the
 * signed-in account. The whole Transaction object is kept: its id is sent as tid, and the same
 * object is handed to TransactionFlowResult along with the reply.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.TransactionFlowResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTransactionFlowHttpAction extends AccountHttpAction {
	public GetTransactionFlowHttpAction(UserAccount ua,
			Transaction transaction) {
		super("transaction!getTransactionFlow.do", ua);
		this.transaction = transaction;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		TransactionFlowResult smr = new TransactionFlowResult(transaction);
		smr.parseResponse(jo);
		return smr;
	}

	@Override
	protected void buildRequestParams() {
		// The transaction must be non-null here because getId is called on it; the id is sent as a
		// decimal string.
		putString("tid", "" + transaction.getId());
	}

	private Transaction transaction;

}
