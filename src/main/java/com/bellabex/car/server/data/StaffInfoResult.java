/*
 * Builds a StaffInfo from the id, name, username, telephone, logo, level and count fields of a
 * server reply.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.StaffInfo;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

/**
 * 员工信息 result
 */
public class StaffInfoResult extends ServerReturnData{
	public StaffInfo staffInfo;

	@Override
	protected void parseData(JSONObject data) {
		long id = data.optLong("id");
		// A missing or non-positive id leaves staffInfo null, so callers must check it before use.
		if(id > 0){
			String name = data.optString("name");
			String username = data.optString("username");
			String telephone = data.optString("telephone");
			String logo = data.optString("logo");
			int level = data.optInt("level");
			int count = data.optInt("count");
			staffInfo = new StaffInfo(id, name, username,telephone,logo, level, count);
		}
	}
}
