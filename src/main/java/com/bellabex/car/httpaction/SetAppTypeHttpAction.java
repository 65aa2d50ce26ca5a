/*
 * Registers an app type and a device code for the signed-in account, and parses the server's reply
 * into a CommonResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAppTypeHttpAction extends AccountHttpAction {
	
	public SetAppTypeHttpAction(UserAccount account) {
		super("user!setUserAppType.do", account);
	}

	@Override
	protected void addParams() {
		// The app type is always "0". The app code is the IMEI read from the account's entity at
		// the moment the parameters are built.
		putString("app_type", "0");
		putString("app_code", account.getEntity().getImei());
	}

	@Override
	protected ServerReturnData parseResult(JSONObject response)
			throws JSONException {
		CommonResult result = new CommonResult();
		result.parseResponse(response);
		return result; 
	}

}
