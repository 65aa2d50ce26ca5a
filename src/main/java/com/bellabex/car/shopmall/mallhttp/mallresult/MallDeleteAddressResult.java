/*
 * Parses an address-deletion reply, reading ret and msg with optInt and optString so that missing
 * keys do not throw.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class MallDeleteAddressResult extends ServerReturnData {

	@Override
	protected void parseData(JSONObject json) {
		int ret = json.optInt("ret");
		String msg = json.optString("msg");
	}

}
