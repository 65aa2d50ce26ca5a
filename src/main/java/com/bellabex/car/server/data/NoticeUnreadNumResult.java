/*
 * Copies the unread notice count from the "noticeNum" field into a public int.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

/**
 * 公告 result
 */
public class NoticeUnreadNumResult extends ServerReturnData{
	public int unreadNum;

	@Override
	protected void parseData(JSONObject data) {
		// optInt yields 0 when the key is missing or not a number.
		unreadNum = data.optInt("noticeNum");
	}
}
