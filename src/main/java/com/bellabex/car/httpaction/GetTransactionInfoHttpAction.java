/*
 * Fetches the details of one transaction by id from transaction!getTransactionInfo.do for the
 * signed-in account and returns them as a TransactionResult. Its constructor takes the id first
 * and the account second, the reverse of the other actions here.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTransactionInfoHttpAction extends AccountHttpAction {

	public GetTransactionInfoHttpAction(long transactionId, UserAccount ua) {
		super("transaction!getTransactionInfo.do", ua);
		this.transactionId = transactionId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		TransactionResult transactionResult = new TransactionResult();
		transactionResult.parseResponse(jo);
		return transactionResult;
	}

	@Override
	protected void buildRequestParams() {
		// The id is sent as a decimal string under tid.
		putString("tid", "" + transactionId);
	}

	private long transactionId;
}
