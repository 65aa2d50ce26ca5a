/*
 * Receives a pay-record reply for a VoucherRechargeBehavior, copies its trade number and
 * transaction id onto the behavior, then cancels it; errors go to the behavior state's onFinish.
 */
package com.bellabex.car.model;

import com.bellabex.car.server.data.PayRecordResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

class VoucherPayCallback implements ResultCallback {
	final VoucherRechargeBehavior behavior;

	VoucherPayCallback(VoucherRechargeBehavior behavior) {
		this.behavior = behavior;
	}

	@Override
	public void onResult(Object data, AbsHttpAction action) {
		if (data instanceof PayRecordResult) {
			PayRecordResult result = (PayRecordResult) data;
			behavior.setTradeNo(result.tradeNo);
			behavior.setTransactionId(result.transactionId);
		}
		// Runs for any reply, including one that is not a PayRecordResult.
		behavior.cancel();
	}

	@Override
	public void onError(Object data, Throwable cause) {
		behavior.state.onFinish(behavior);
	}

}
