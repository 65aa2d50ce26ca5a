/*
 * Reads the new order's id and status from the nested order_info object of an add-order reply.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallAddOrderResult extends ServerReturnData {

	private String orderId;
	private int orderStatus;

	public String getOrderId() {
		return orderId;
	}
	@Override
	protected void parseData(JSONObject json) throws JSONException {
		// getJSONObject throws JSONException when order_info is absent, while the fields inside it
		// fall back to defaults.
		JSONObject jsonObject = json.getJSONObject("order_info");
		orderId = jsonObject.optString("order_id");
		orderStatus = jsonObject.optInt("order_status");
	}

}
