/*
 * Fetches the photos of one transaction from transaction!getTransactionPhotoList.do for the
 * signed-in account and returns them as a TransactionPhotoResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.TransactionPhotoResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTransactionPhotoListHttpAction extends AccountHttpAction {

	public GetTransactionPhotoListHttpAction(UserAccount ua, long tid) {
		super("transaction!getTransactionPhotoList.do", ua);
		this.transactionId = tid;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		TransactionPhotoResult result = new TransactionPhotoResult();
		result.parseResponse(jo);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		// The transaction id is sent as a decimal string under tid, the same key the other
		// transaction actions use.
		putString("tid", "" + transactionId);
	}

	private long transactionId;

}
