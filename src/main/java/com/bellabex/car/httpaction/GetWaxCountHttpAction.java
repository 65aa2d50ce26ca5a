/*
 * Parses a wax count reply into a WaxResult and copies the count onto the account before returning
 * it. No request parameters are added.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.server.data.WaxResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWaxCountHttpAction extends AccountHttpAction {

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		WaxResult result = new WaxResult();
		result.parseResponse(jo);

		account.setWaxCount(result.waxCount);

		return result;
	}

	@Override
	protected void buildRequestParams() {
	}

	/**
	 * The only constructor is protected and passes a null path and a null account to
	 * AccountHttpAction.
	 */
	protected GetWaxCountHttpAction() {
		super(null, null);
	}

}
