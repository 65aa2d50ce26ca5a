/*
 * Fetches prices for the account's server city. addParams sends cityCode, taken from the account
 * entity's server city. parseData stores the parsed GetPriceResult in a field and also returns it.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetPriceResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCityPriceAction extends AccountHttpAction {

	private GetPriceResult priceResult;

	public GetCityPriceAction(UserAccount account) {
		super("price!getPriceByCity.do", account);
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		priceResult = new GetPriceResult();

		priceResult.parseResponse(json);

		return priceResult;
	}

	@Override
	protected void addParams() {
		putString("cityCode", account.getEntity().getServerCity().code);
	}

}
