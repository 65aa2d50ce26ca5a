/*
 * Reads price from the reply; optDouble yields NaN when the key is missing, so price then becomes
 * NaN.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class BasePriceResult extends ServerReturnData {

	public float price;

	@Override
	protected void parseData(JSONObject dataJson) {
		price = (float) dataJson.optDouble("price");
	}
}
