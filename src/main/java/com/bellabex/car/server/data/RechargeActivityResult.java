/*
 * Parses the "activityList" array into RechargeActivityItem objects and stores them, with start
 * and end dates, in one RechargeHistory.
 */
package com.bellabex.car.server.data;

import com.bellabex.util.DateUtils;
import com.bellabex.car.model.RechargeActivityItem;
import com.bellabex.car.model.RechargeHistory;
import com.bellabex.server.data.ServerReturnData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询充值活动 result
 */
public class RechargeActivityResult extends ServerReturnData {
	public RechargeHistory rechargeActivity;
	/**
	 * Creating the history up front keeps rechargeActivity non-null even before parseData runs.
	 */
	public RechargeActivityResult(){
		rechargeActivity = new RechargeHistory();
	}
	
	@Override
	protected void parseData(JSONObject data) {
		JSONArray activityList = data.optJSONArray("activityList");
		
		List items = new ArrayList();
		if(activityList != null){
			for(int i =0; i < activityList.length();i++){
				JSONObject record = activityList.optJSONObject(i);
				try{
					String effectiveTime = record.optString("effectiveTime");
					// Both dates default to the parse time when their string is empty. A
					// ParseException on either one drops this record.
					Date startDate = new Date();
					if(effectiveTime.length() > 0){
						startDate = DateUtils.parseDate(effectiveTime);
					}
					String expiryTime = record.optString("expiryTime");
					Date endDate = new Date();
					if(expiryTime.length() > 0){
						endDate = DateUtils.parseDate(expiryTime);
					}
					
					// The dates are set on the shared history for every record, so after the loop
					// they hold the last parsed record's dates.
					rechargeActivity.setStartDate(startDate);
					rechargeActivity.setEndDate(endDate);
					
					float rechargeBalance = (float)record.optDouble("rechargeBalance");
					float presentBalance = (float)record.optDouble("presentBalance");
					String desc = record.optString("description");
					int waxCount = record.optInt("waxCount");
					
					// expireDate is the first 10 characters of expiryTime. A shorter value throws
					// StringIndexOutOfBoundsException, which is caught here, so expireDate stays
					// empty.
					String expireDate = "";
					try {
						expireDate = record.optString("expiryTime").substring(0, 10);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					RechargeActivityItem item = new RechargeActivityItem(rechargeBalance,presentBalance,desc,waxCount,expireDate);
					items.add(item);		
				}catch(ParseException e){
					e.printStackTrace();
				}
			}
		}

		// The items are set even when activityList is absent, which leaves an empty list.
		this.rechargeActivity.setItems(items);

	}

}
