/*
 * Sends a baseCode along with the account's username and openkey and reads the reply as a
 * CommonResult. baseCode is a public field, so it is assigned directly rather than through a
 * constructor. The protected constructor passes a null action name and a null account.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponHttpAction extends AccountHttpAction {

	public String baseCode;

	protected GetCouponHttpAction() {
		super(null, null);
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		final CommonResult result = new CommonResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void addParams() {
		putString("baseCode", baseCode);
	}

}
