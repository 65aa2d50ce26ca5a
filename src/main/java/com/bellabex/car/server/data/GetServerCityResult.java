/*
 * Parses the served-city list from the response data's cityList array into ServerCity objects
 * added to cities.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.ServerCity;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开通服务的城市列表 result
 */
public class GetServerCityResult extends ServerReturnData {

	public List cities = new ArrayList();

	@Override
	protected void parseData(JSONObject data) {
		JSONArray cityList = data.optJSONArray("cityList");
		// A missing cityList leaves cities empty. Non-object entries are skipped, and a missing
		// name or code becomes an empty string through optString.
		if (cityList != null) {
			for (int i = 0; i < cityList.length(); i++) {
				JSONObject obj = cityList.optJSONObject(i);
				if (obj != null) {
					String name = obj.optString("name");
					String code = obj.optString("code");
					cities.add(new ServerCity(name, code));
				}
			}
		}
	}
}
