/*
 * Fetches the city list from city!getCityList.do, with no parameters, through
 * StrongCallbackHttpAction, and parses it into a GetServerCityResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.GetServerCityResult;
import com.bellabex.http.StrongCallbackHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetServerCityAction extends StrongCallbackHttpAction {

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		// Each parse replaces the result field with a new object.
		result = new GetServerCityResult();
		result.parseResponse(jo);
		return result;
	}

	public GetServerCityAction() {
		super("city!getCityList.do");
	}

	@Override
	protected void prepare() {
	}

	private GetServerCityResult result;

}
