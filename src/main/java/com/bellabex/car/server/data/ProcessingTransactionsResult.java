/*
 * Parses the "transactions" array into CardRecord objects. It then hands the resulting list to the
 * current session user, so the session and this result are filled in one step.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.CardRecord;
import com.bellabex.car.session.SessionManager;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 进行中交易列表result
 */
public class ProcessingTransactionsResult extends ServerReturnData {
	public List transactions = new ArrayList();

	@Override
	protected void parseData(JSONObject data) {
		JSONArray trans = data.optJSONArray("transactions");
		if (trans != null) {
			// The list is cleared only when the array is present. A reply without it keeps earlier
			// contents and skips the session update.
			transactions.clear();
			for (int i = 0; i < trans.length(); i++) {
				JSONObject obj = trans.optJSONObject(i);
				CardRecord cr = new CardRecord();
				cr.setId(obj.optLong("id"));
				cr.setTitle(obj.optString("carinfo"));
				// The numeric state is stored as the record's count, and state_desc becomes its
				// description.
				cr.setCount(obj.optInt("state"));
				cr.setDescription(obj.optString("state_desc"));
				transactions.add(cr);
			}
			
			// SessionManager must already hold a user here, because getUser() is dereferenced
			// directly.
			SessionManager.getInstance().getUser().setProcessingTransactionList(transactions);
		}

	}

}
