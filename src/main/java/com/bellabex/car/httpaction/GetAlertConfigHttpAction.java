/*
 * Fetches alert configuration with no parameters and no account, since prepare is empty. parseData
 * only turns the JSON into an AlertConfigResult and keeps nothing itself.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.AlertConfigResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAlertConfigHttpAction extends AbsHttpAction {

	public GetAlertConfigHttpAction() {
		super("advert!getAlertConfig.do");
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		AlertConfigResult result = new AlertConfigResult();

		result.parseResponse(json);

		// Get alert config
		return result;
	}

	@Override
	protected void prepare() {
	}

}
