/*
 * Fetches the base price for the account, sending only the username and openkey added by the base
 * class, and returns a BasePriceResult. The protected no-argument constructor passes a null action
 * name and a null account.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.BasePriceResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBasePriceHttpAction extends AccountHttpAction {

	protected GetBasePriceHttpAction() {
		super(null, null);
	}

	public GetBasePriceHttpAction(UserAccount account) {
		super("price!getBasePrice.do", account);
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		BasePriceResult result = new BasePriceResult();

		result.parseResponse(json);

		return result;
	}

	@Override
	protected void addParams() {
	}

}
