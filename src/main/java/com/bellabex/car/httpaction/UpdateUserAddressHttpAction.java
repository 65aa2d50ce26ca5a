/*
 * Sends the city code of the account's server city to the user-address endpoint.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class UpdateUserAddressHttpAction extends AccountHttpAction {
	public UpdateUserAddressHttpAction(UserAccount account) {
		super("user!updateUserAddress.do", account);
	}

	@Override
	protected void addParams() {
		putString("cityCode", account.getEntity().getServerCity().code);
	}

	@Override
	protected ServerReturnData parseResult(JSONObject response) {
		// The reply is not parsed; parseResult returns null for every response.
		return null;
	}
	
}
