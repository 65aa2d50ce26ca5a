/*
 * Sends a city code as the only parameter and parses the weather reply into a WeatherInfoResult.
 * The only constructor is protected and passes a null path to AbsHttpAction.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.wxapi.WeatherInfoResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWeatherHttpAction extends AbsHttpAction {

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		WeatherInfoResult smr = new WeatherInfoResult();
		smr.parseResponse(jo);
		return smr;
	}

	private String cityCode;

	@Override
	protected void prepare() {
		putString("cityCode", cityCode);
	}

	protected GetWeatherHttpAction() {
		super(null);
	}
}
