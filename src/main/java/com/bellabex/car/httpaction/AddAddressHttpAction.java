/*
 * Saves a new user address on the server and then locally. addParams sends the coordinate, address
 * text, classify, title and the entity's city code. parseData takes the id the server returned,
 * sets it on the holder and calls save.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.server.data.IdCommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressHttpAction extends AccountHttpAction {

	private UserAddressHolder address;

	public AddAddressHttpAction(UserAccount account, UserAddressHolder address) {
		super("user!addAddress.do", account);
		this.address = address;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		IdCommonResult result = new IdCommonResult();

		result.parseResponse(json);

		// resultId is boxed into a Long for setId, and the holder is saved only after it carries
		// the server id.
		address.setId(Long.valueOf(result.resultId));

		address.save();

		return result;
	}

	@Override
	protected void addParams() {
		putString("coordinate", address.getCoordinate());
		putString("address", address.getAddress());
		putString("classify", address.getClassify());
		putString("addressTitle", address.getAddressTitle());
		putString("addressCode", address.getEntity().getCity_code());
	}

	public UserAddressHolder getAddress() {
		return address;
	}

}
