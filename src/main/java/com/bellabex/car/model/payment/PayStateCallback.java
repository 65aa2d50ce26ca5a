/*
 * Handles the server's pay-state reply for a pay flow. A paid state notifies the listener. An
 * unpaid state schedules a delayed re-query until the flow reports that retries are exhausted, and
 * then fails the flow. A transport error re-queries at once. Both paths count attempts in the
 * flow's shared retryCount.
 */
package com.bellabex.car.model.payment;

import android.os.Handler;

import com.bellabex.car.server.data.GetPayRecordStateResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

class PayStateCallback implements ResultCallback {

	final BasePayFlow flow;

	PayStateCallback(BasePayFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		if (result instanceof GetPayRecordStateResult) {
			GetPayRecordStateResult resultData = (GetPayRecordStateResult) result;
			// A paid state with no listener is dropped without any callback.
			if (resultData.isPaid() && null != this.flow.listener) {
				flow.listener.getLastNotAppraiseTid();
			} else if (!resultData.isPaid()) {
				if (!flow.reportFailureIfExhausted()) {
					flow.retryCount++;
					// 延时重试
					new Handler().postDelayed(new RetryPayStateTask(this), 1000 * 5 * flow.retryCount);
				} else {
					flow.notifyFailure();
				}
			}
		}
	}

	@Override
	public void onError(Object result, Throwable e) {
		// The post-increment means that, starting from 0, this allows four immediate re-queries
		// (counts 0 to 3).
		if (flow.retryCount++ < 4) {
			flow.queryPayState();
		}
	}
}
