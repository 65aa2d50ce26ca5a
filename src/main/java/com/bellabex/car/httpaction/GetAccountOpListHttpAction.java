/*
 * Requests a list of account records. listId is sent as a string, for example 25 becomes "25", and
 * the reply becomes an AccountDealListResult. getListId returns the id the request was made with.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.AccountDealListResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccountOpListHttpAction extends AccountHttpAction {

	private long listId;

	public GetAccountOpListHttpAction(UserAccount account, long listId) {
		super("account!getAccountOpList.do", account);
		this.listId = listId;
	}
 
	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		AccountDealListResult result = new AccountDealListResult();

		result.parseResponse(json);

		return result;
	}

	@Override
	protected void addParams() {
		putString("listId", "" + listId);
	}

	public long getListId() {
		return listId;
	}

}
