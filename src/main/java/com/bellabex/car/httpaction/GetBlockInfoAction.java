/*
 * Sends a coordinate and a city code to the isLocationInServiceBlock action, with no account
 * fields, and parses the reply into a GetBlockInfoActionResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.GetBlockInfoActionResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBlockInfoAction extends AbsHttpAction {
	
	private String cityCode;
	private String coordinate;

	/**
	 * The constructor takes the coordinate first and then cityCode, the reverse of the order in
	 * which the fields are assigned.
	 */
	public GetBlockInfoAction(String coordinate, String cityCode) {
		super("transaction!isLocationInServiceBlock.do");
		this.cityCode = cityCode;
		this.coordinate = coordinate;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		GetBlockInfoActionResult result = new GetBlockInfoActionResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void prepare() {
		putString("coordinate",coordinate);
		putString("cityCode",cityCode);
	}
}
