/*
 * Copies the "waxCount" value of a server reply into a public int, defaulting to 0.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

/**
 * 抹蜡 result
 */
public class WaxResult extends ServerReturnData {
	public int waxCount;

	@Override
	protected void parseData(JSONObject data) {
		waxCount = data.optInt("waxCount");
	}
}
