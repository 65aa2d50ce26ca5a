/*
 * Builds the request that places a car-service order from a Transaction. addParams copies the
 * type, coordinate, remark, car details, address and city, sends isWaxed as 0, chooses between an
 * instant and a scheduled order, and adds a voucher when one is set. The reply is parsed only as
 * an id result.
 */
package com.bellabex.car.httpaction;

import com.bellabex.app.AppHolder;
import com.bellabex.util.DateUtils;
import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.IdCommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTransactionHttpAction extends AccountHttpAction {

	private Transaction transaction;
	private AppHolder appointment;

	public AddTransactionHttpAction(UserAccount account, Transaction transaction) {
		super("transaction!addTransaction.do", account);
		this.transaction = transaction;
		// AppHolder.getInstance() is read once here, and addParams later uses it for the instant
		// check and the expected arrival time.
		this.appointment = AppHolder.getInstance();
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		IdCommonResult result = new IdCommonResult();

		result.parseResponse(json);

		return result;
	}

	@Override
	protected void addParams() {
		putString("type", "" + transaction.getType());
		putString("coordinate", transaction.getCoordiante());
		putString("remark", transaction.getRemark());

		putString("models", transaction.getCarModel());
		putString("plateNum", transaction.getCarPlateNum());
		putString("plateArea", transaction.getCarPlateArea());
		putString("color", transaction.getCarColor());

		// A period is always appended to the address text before it is sent.
		putString("address", transaction.getAddress() + ".");

		putString("isWaxed", "0");

		// The order is instant only when both the holder and the transaction agree. For example,
		// if isInstant is true but isWashNow is false, a formatted appointmentTime is sent with
		// instant set to 0.
		if (appointment.isInstant() && transaction.isWashNow()) {
			putString("appointmentTime", "");
			putString("expectArriveTime", appointment.getExpectArriveTime());
			putString("instant", "1");
		} else {
			putString("appointmentTime",
					DateUtils.formatTime(transaction.getStartTime()));
			putString("expectArriveTime", "");
			putString("instant", "0");
		}
       
		putString("cityCode", transaction.getCityCode());
		putString("childType", "" + transaction.getChildType());

		// voucherId is left out entirely when the coupon id is 0 or negative.
		if (transaction.getCouponId() > 0) {
			putString("voucherId", "" + transaction.getCouponId());
		}
	}

}
