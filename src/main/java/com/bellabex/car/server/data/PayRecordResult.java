/*
 * Reads the trade number and transaction id from the "payRecord" object of a server reply.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRecordResult extends ServerReturnData {
	
	public String tradeNo;
	public int transactionId;

	@Override
	protected void parseData(JSONObject data) throws JSONException {
		// getJSONObject, getString and getInt each throw JSONException when their key is absent or
		// of the wrong type. Any missing field therefore aborts parsing instead of leaving a
		// default.
		JSONObject obj = data.getJSONObject("payRecord");
		if (obj != null) {
			this.tradeNo = obj.getString("trade_no");
			transactionId = obj.getInt("tid");
		}
		
	}

}
