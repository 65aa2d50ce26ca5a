/*
 * Handles a voucher create-pay reply for a VoucherRechargeBehavior, storing the pay model's trade
 * number and id on the behavior and then cancelling it; an error passes the behavior to its
 * state's onFinish.
 */
package com.bellabex.car.model;

import com.bellabex.car.server.data.VoucherCreatePayResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

class VoucherPayCallbackImpl implements ResultCallback {
	final VoucherRechargeBehavior behavior;

	VoucherPayCallbackImpl(VoucherRechargeBehavior behavior) {
		this.behavior = behavior;
	}

	@Override
	public void onResult(Object data, AbsHttpAction action) {
		if (data instanceof VoucherCreatePayResult) {
			VoucherCreatePayResult result = (VoucherCreatePayResult) data;
			VoucherCreatePayModels accountWalletOrder = result.getPayModels();
			// A null model skips the updates, but the behavior is still cancelled.
			if (accountWalletOrder != null) {
				behavior.setTradeNo(accountWalletOrder.getTrade_no());
				behavior.setId(Long.parseLong(accountWalletOrder.getId()));
			}
			// Only a VoucherCreatePayResult reaches cancel; any other reply leaves the behavior as
			// it is.
			behavior.cancel() ;
		}
	}

	@Override
	public void onError(Object data, Throwable cause) {
		behavior.state.onFinish(behavior);
	}

}
