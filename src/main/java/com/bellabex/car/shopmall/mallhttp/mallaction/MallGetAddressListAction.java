/*
 * Request to mallUser!addressList.do that fetches the account's saved addresses and parses them
 * into a MallGetAddressListResult, which comes from the models package rather than mallresult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.models.MallGetAddressListResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetAddressListAction extends AccountHttpAction {

	private String username;

	public MallGetAddressListAction(UserAccount account) {
		super("mallUser!addressList.do",account);
		// Only the mobile number is kept, read once here, so a null account throws at
		// construction.
		this.username = account.getMobileno();
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallGetAddressListResult result = new MallGetAddressListResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("username", username);
	}

}
