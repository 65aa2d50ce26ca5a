/*
 * Builds an UpgradeInfo from the version, forceUpdate flag, url and description in the
 * "updateInfo" object of a server reply.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.UpgradeInfo;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

/**
 * 更新 result
 */
public class UpgradeResult extends ServerReturnData {
	public UpgradeInfo upgradeInfo;
	
	
	@Override
	protected void parseData(JSONObject data) {
		JSONObject updateInfo = data.optJSONObject("updateInfo");
		// Without updateInfo, upgradeInfo stays null. A missing forceUpdate reads as false.
		if (updateInfo != null) {
			String version = updateInfo.optString("version");
			boolean forceUpdate = updateInfo.optBoolean("forceUpdate");
			String url = updateInfo.optString("url");
			String description = updateInfo.optString("description");
			upgradeInfo = new UpgradeInfo(version,forceUpdate,url,description);
		}
	}

}
