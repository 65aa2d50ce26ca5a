/*
 * Registers a car for the account. addParams sends the color, plate number, plate area and model.
 * A successful reply's id is stored on the wrapper, which then saves itself locally.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.server.data.IdCommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCarHttpAction extends AccountHttpAction {

	private CarInfoWrapper car;

	public CreateCarHttpAction(CarInfoWrapper car, UserAccount account) {
		super("user!addCar.do", account);
		this.car = car;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		IdCommonResult result = new IdCommonResult();

		result.parseResponse(json);

		// Only a successful reply gives the car an id and saves it; on any other reply the wrapper
		// is left unchanged.
		if (result.isSuccess()) {
			car.setId(result.resultId);

			car.save();
		}

		return result;
	}

	@Override
	protected void addParams() {
		// The car fields are sent only while the session has a user; otherwise the request carries
		// just the base credentials.
		if (SessionManager.getInstance().getUser() != null) {
			putString("color", car.getColor());
			putString("plateNum", car.getPlateNum());
			putString("plateArea", car.getPlateArea());
			putString("models", car.getModel());
		}
	}

}
