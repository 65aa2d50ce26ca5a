/*
 * Request to mallUser!setDefaultAddress.do that marks one of the account's addresses as the
 * default and parses the reply into a SetDefulatAddressResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.SetDefulatAddressResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDefalutAddressAction extends AccountHttpAction {

	private String addressId;
	private UserAccount account;

	public SetDefalutAddressAction(String addressId, UserAccount account) {
		super("mallUser!setDefaultAddress.do",account);
		this.addressId = addressId;
		this.account = account;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		SetDefulatAddressResult result = new SetDefulatAddressResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		// The mobile number is read from the stored account each time parameters are built and is
		// sent as username, alongside address_id.
		putString("username", account.getMobileno());
		putString("address_id", addressId);
	}

}
