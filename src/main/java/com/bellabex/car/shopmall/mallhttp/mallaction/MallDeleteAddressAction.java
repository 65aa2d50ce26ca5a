/*
 * Request to mallUser!deleteAddress.do that removes one saved address of the account and parses
 * the reply into a MallDeleteAddressResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallDeleteAddressResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallDeleteAddressAction extends AccountHttpAction {

	private String addressId;
	private UserAccount account;

	public MallDeleteAddressAction(String addressId,UserAccount account) {
		super("mallUser!deleteAddress.do",account);
		this.addressId = addressId;
		this.account = account;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallDeleteAddressResult result = new MallDeleteAddressResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("address_id", addressId);
		// The mobile number is read from the stored account when parameters are built, not at
		// construction. It is sent under the key account rather than username.
		putString("account", account.getMobileno());
	}

}
