/*
 * Deletes a car on the server by carId and then removes the same id locally through a CarManager
 * for the account. getCarId exposes that id to whatever handles the reply.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCarHttpAction extends AccountHttpAction {

	private long carId;

	public DeleteCarHttpAction(UserAccount account, long carId) {
		super("user!deleteCar.do", account);
		this.carId = carId;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		CommonResult result = new CommonResult();

		result.parseResponse(json);

		// Runs for any parsed reply, whether or not it reports success.
		new CarManager(account).deleteById(carId);

		return result;
	}

	@Override
	protected void addParams() {
		putString("carId", "" + carId);
	}

	public long getCarId() {
		return carId;
	}

}
