/*
 * Fetches notices for the signed-in account from notice!getNoticeList.do and parses them into a
 * NoticeListResult. The account goes to AccountHttpAction, and the list id is this action's only
 * own parameter.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.NoticeListResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNoticeListHttpAction extends AccountHttpAction {

	public GetNoticeListHttpAction(UserAccount ua, long listId) {
		super("notice!getNoticeList.do", ua);
		this.listId = listId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		NoticeListResult smr = new NoticeListResult();
		smr.parseResponse(jo);
		return smr;
	}

	@Override
	protected void buildRequestParams() {
		// The long id becomes a string by concatenation, so 42 is sent as "42".
		putString("listId", "" + this.listId);
	}

	private long listId;

	public long getListId() {
		return listId;
	}

}
