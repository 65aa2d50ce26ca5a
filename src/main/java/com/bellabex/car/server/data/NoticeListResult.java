/*
 * Reads the "noticeList" array into MessageItem objects in the public notices list. Entries
 * without a positive "id" are skipped, and entries whose time fails to parse are skipped too.
 */
package com.bellabex.car.server.data;

import com.bellabex.util.DateUtils;
import com.bellabex.car.model.MessageItem;
import com.bellabex.server.data.ServerReturnData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公告result
 */
public class NoticeListResult extends ServerReturnData {
	public List notices = new ArrayList();

	@Override
	protected void parseData(JSONObject data) {
		JSONArray noticeList = data.optJSONArray("noticeList");
		for (int i = 0; i < noticeList.length(); i++) {
			JSONObject apprise = noticeList.optJSONObject(i);
			String title = apprise.optString("title");
			String content = apprise.optString("content");
			long aid = apprise.optLong("id");
			// The item gets both keys: "id" as its first argument and "tid" as the later id
			// argument.
			long id = apprise.optLong("tid"); 
			int type = apprise.optInt("type");
			
			
			// A missing or non-numeric "id" gives 0, so that entry is dropped.
			if(aid > 0){
				try {
					String time = apprise.optString("create_time");
					// The date defaults to the parse time when create_time is empty. A
					// ParseException logs the error and drops only this notice.
					Date date = new Date();
					if(time.length() > 0){
						date = DateUtils.parseDate(time);
					}
					MessageItem item = new MessageItem(aid,title, content, date,id,type);
					notices.add(item);
				} catch (ParseException e) {
					e.printStackTrace();
				}	
				
			}
		}

	}

}
