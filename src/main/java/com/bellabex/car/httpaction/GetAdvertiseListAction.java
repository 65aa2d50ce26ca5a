/*
 * Loads the advert list without account credentials, since prepare adds nothing. Every parsed
 * reply's adverts are stored in the shared SessionManager through setOrders.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.AdvertiseListResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdvertiseListAction extends AbsHttpAction {

	public GetAdvertiseListAction() {
		super("advert!getAdvertList.do");
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		AdvertiseListResult result = new AdvertiseListResult();

		result.parseResponse(json);

		SessionManager.getInstance().setOrders(result.adverts);

		return result;
	}

	@Override
	protected void prepare() {
	}
}
