/*
 * Holds the address_id returned after adding an address. optInt gives 0 when the key is missing or
 * not numeric.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class MallAddRegionResult extends ServerReturnData {

	private int addressId;

	@Override
	protected void parseData(JSONObject json) {
		addressId = json.optInt("address_id");
	}

}
