/*
 * Reads the price field of a server reply into a float, NaN when absent.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

/**
 * 获取订单价格result
 */
public class TransactionPriceResult extends ServerReturnData {
	public float price;
	
	@Override
	protected void parseData(JSONObject data) {
		price = (float)data.optDouble("price");
	}
}
