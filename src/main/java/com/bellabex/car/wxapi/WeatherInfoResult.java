/*
 * Keeps the parsed data object whole in the public weather field, reading no keys from it.
 */
package com.bellabex.car.wxapi;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class WeatherInfoResult extends ServerReturnData {

	public JSONObject weather;

	@Override
	protected void parseData(JSONObject data) {
		weather = data;
	}
}
