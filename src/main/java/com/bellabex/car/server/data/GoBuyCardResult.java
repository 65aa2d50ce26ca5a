/*
 * Reads status and msg from a card-purchase reply as strings.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class GoBuyCardResult extends ServerReturnData {

	private String status;

	/**
	 * Holds the reply's msg key, which getMsg returns; it is empty when the key is missing.
	 */
	private String msg2;

	public String getStatus() {
		return status;
	}

	@Override
	protected void parseData(JSONObject dataJson) {
		status = dataJson.optString("status");
		msg2 = dataJson.optString("msg");
	}

	public String getMsg() {
		return msg2;
	}
}
