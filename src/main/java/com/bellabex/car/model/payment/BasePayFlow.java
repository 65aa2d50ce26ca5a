/*
 * Base for payment flows that holds the account, priced item and activity, and asks the server for
 * a trade's payment state. After too many retries it marks the record failed and tells the
 * listener.
 */
package com.bellabex.car.model.payment;

import android.app.Activity;

import com.bellabex.car.httpaction.GetPayRecordStateHttpAction;
import com.bellabex.car.httpaction.SetPayRecordFailedHttpAction;
import com.bellabex.car.model.AbstractPricedItem;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.HttpRequester;

public abstract class BasePayFlow implements PayMethod {

	protected UserAccount user;

	protected AbstractPricedItem rechargeInfo;

	protected Activity activity;

	protected PayFlowListener listener;

	int retryCount;

	public BasePayFlow(Activity activity, UserAccount user, AbstractPricedItem rechargeInfo) {
		this.activity = activity;
		this.user = user;
		this.rechargeInfo = rechargeInfo;
	}

	/**
	 * Returns true only once retryCount exceeds 5 (6 or more), after sending the failed-record
	 * request and notifying failure; at 5 or below nothing is sent.
	 */
	boolean reportFailureIfExhausted() {
		if (retryCount > 5) {
			SetPayRecordFailedHttpAction failedAction = new SetPayRecordFailedHttpAction(user, rechargeInfo.getTradeNo());
			HttpRequester.getInstance().send(failedAction);
			notifyFailure();
			return true;
		}
		return false;
	}

	protected void queryPayState() {
		GetPayRecordStateHttpAction getPayRecordStateHttpAction = new GetPayRecordStateHttpAction(user,
				rechargeInfo.getTradeNo());
		// The reply goes to a PayStateCallback bound to this flow, not to the caller.
		getPayRecordStateHttpAction.setListener(new PayStateCallback(this));
		HttpRequester.getInstance().send(getPayRecordStateHttpAction);
	}

	public void setListener(PayFlowListener listener) {
		this.listener = listener;
	}

	protected void notifyFailure() {
		if (null != this.listener) {
			this.listener.getAddressId();
		}
	}
}
