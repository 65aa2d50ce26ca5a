/*
 * Holds an appointment reply: instant-service flags and counts, the service duration, and time
 * slots parsed from appointmentList. findEarliestSlot scans those slots for the first future slot
 * that starts a run of span slots. In that run, no slot with the same formatted date may be
 * anything but open.
 */
package com.bellabex.car.server.data;

import com.bellabex.util.DateUtils;
import com.bellabex.car.choosetime.AppointmentSlot;
import com.bellabex.server.data.ServerReturnData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentTimeData extends ServerReturnData {

	public List<AppointmentSlot> slots;

	public boolean instantFree;

	public int instantCount;

	public int instantCapacity;

	public int serviceTime;

	/**
	 * slots is set only by parseData, so call that first. Example with span 3, all slots on one
	 * formatted date, now between A and B, and states A open, B open, C closed, D open, E open. A
	 * is not in the future. The windows of B and C both contain C. D's window holds D and E and
	 * runs past the end, which is not checked, so D's time is returned. null means no slot
	 * qualifies. A span of 0 or less skips the inner loop and returns the first slot.
	 */
	public Date findEarliestSlot(int span) {
		// 找出从当前时间开始最近的服务时间
		for (int i = 0; i < slots.size(); i++) {
			AppointmentSlot slot = slots.get(i);
			boolean found = true;
			for (int j = i; j < span + i; j++) {
				if (j < slots.size() &&slots.get(j).getStatus() != AppointmentSlot.STATUS_OPEN&& DateUtils.formatDate(slot.getTime()).equals(DateUtils.formatDate(slots.get(j).getTime()))) {
					found = false;
				}
                // This check depends only on slot i but is repeated for every j in the window.
                if(!slot.getTime().after(new Date())){
                    found = false;
                }
			}
			if (found) {
				return slot.getTime();
			}
		}
		return null;
	}

	@Override
	protected void parseData(JSONObject dataJson) throws JSONException {
		instantFree = dataJson.optBoolean("instantFree");
		instantCount = dataJson.optInt("instantCount");
		instantCapacity = dataJson.optInt("instantCapacity");
		// 添加服务耗时
		serviceTime = dataJson.optInt("serviceTime");
		JSONArray slotsJsonArray = dataJson.optJSONArray("appointmentList");
		// appointmentList must be present, because length is called on the array without a null
		// check.
		int slotsCount = slotsJsonArray.length();
		slots = new ArrayList<AppointmentSlot>();
		for (int i = 0; i < slotsCount; i++) {
			JSONObject slotJson = slotsJsonArray.getJSONObject(i);
			if (slotJson != null) {
				String timeStr = slotJson.optString("time");Date time = null;
				try {
					// ":00" is appended before parsing, and an entry that still fails to parse is
					// skipped after printing its stack trace.
					time = DateUtils.parse(timeStr + ":00");
				} catch (ParseException p) {
					p.printStackTrace();
					continue;
				}
				// A missing state defaults to 0, and the raw time string is kept alongside the
				// parsed Date.
				int status = slotJson.optInt("state", 0);
				AppointmentSlot slot = new AppointmentSlot(time, timeStr, status);
				slots.add(slot);
			}
		}
	}
}
