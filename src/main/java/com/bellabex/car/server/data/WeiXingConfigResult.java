/*
 * Stores the server's key and copies it into the shared appId used by the WeChat SDK.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class WeiXingConfigResult extends ServerReturnData {
	public String key;

	@Override
	protected void parseData(JSONObject data) {
		key = data.optString("key");
		net.sourceforge.simcpux.Constants.appId = key;
	}

}
