/*
 * Asks notice!getNoticeNum.do how many notices are unread since a given time, then writes that
 * count onto the account before returning the parsed NoticeUnreadNumResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.NoticeUnreadNumResult;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.util.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNoticeNumHttpAction extends AccountHttpAction {

	public GetNoticeNumHttpAction(UserAccount ua, Date time) {
		super("notice!getNoticeNum.do", ua);
		// The time is turned into a string once here, so later changes to the Date object do not
		// change what is sent.
		this.lastTime = DateUtils.formatDate(time);
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		NoticeUnreadNumResult snur = new NoticeUnreadNumResult();
		snur.parseResponse(jo);
		// Parsing updates the account's unread count before the caller receives the result.
		account.setNoticeUnreadNum(snur.unreadNum);
		return snur;
	}

	@Override
	protected void buildRequestParams() {
		putString("lastTime", lastTime);
	}

	private String lastTime;

}
