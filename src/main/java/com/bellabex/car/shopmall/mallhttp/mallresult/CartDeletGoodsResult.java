/*
 * Reply of a cart goods deletion. parseData reads ret and msg with optInt and optString, so
 * missing keys give defaults instead of exceptions.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class CartDeletGoodsResult extends ServerReturnData {

	private int ret;
	private String msg;
	@Override
	protected void parseData(JSONObject json) {
		ret = json.optInt("ret");
		msg = json.optString("msg");
	}

}
