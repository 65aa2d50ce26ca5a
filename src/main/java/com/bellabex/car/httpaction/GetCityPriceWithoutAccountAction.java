/*
 * Fetches city prices without account credentials. prepare sends only cityCode, and the reply
 * becomes a GetPriceResult. The only constructor is protected and passes a null action name to the
 * base.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.GetPriceResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCityPriceWithoutAccountAction extends AbsHttpAction {

	private String cityCode;

	protected GetCityPriceWithoutAccountAction() {
		super(null);
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		GetPriceResult priceResult = new GetPriceResult();

		priceResult.parseResponse(json);

		return priceResult;
	}

	@Override
	protected void prepare() {
		putString("cityCode", cityCode);
	}

}
