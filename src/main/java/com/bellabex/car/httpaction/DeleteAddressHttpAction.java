/*
 * Deletes one user address on the server by its id. It then removes the same id from local storage
 * through a UserAddressManager built for the account. getAddressId returns the id the request was
 * made with.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAddressHttpAction extends AccountHttpAction {

	private long addressId;

	public DeleteAddressHttpAction(UserAccount account, long addressId) {
		super("user!deleteAddress.do", account);
		this.addressId = addressId;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		CommonResult result = new CommonResult();

		result.parseResponse(json);

		// The local delete runs for any parsed reply, because the result is not checked first.
		new UserAddressManager(account).deleteById(addressId);

		return result;
	}

	@Override
	protected void addParams() {
		putString("addressId", "" + addressId);
	}

	public long getAddressId() {
		return addressId;
	}

}
