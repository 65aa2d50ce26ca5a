/*
 * Handles the reply to a mall pay-order request for a VoucherRechargeBehavior: a reply carrying a
 * pay record stores its trade number and id on the behavior, then the behavior is cancelled; an
 * error hands the behavior to its state's onFinish.
 */
package com.bellabex.car.model;

import com.bellabex.car.shopmall.mallhttp.mallresult.MallCreatePayResult;
import com.bellabex.car.shopmall.models.MallCreateAWPayModels;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

class MallPayCallback implements ResultCallback {
	final VoucherRechargeBehavior behavior;

	MallPayCallback(VoucherRechargeBehavior behavior) {
		this.behavior = behavior;
	}

	@Override
	public void onResult(Object data, AbsHttpAction action) {
		if (data instanceof MallCreatePayResult) {
			MallCreatePayResult result = (MallCreatePayResult) data;
			MallCreateAWPayModels accountWalletOrder = result.getPayRecord();
			behavior.setTradeNo(accountWalletOrder.getTrade_no());
			// Long.parseLong throws NumberFormatException for a non-numeric id, which skips the
			// cancel below.
			behavior.setId(Long.parseLong(accountWalletOrder.getId()));
		}
		behavior.cancel();
	}

	@Override
	public void onError(Object data, Throwable cause) {
		behavior.state.onFinish(behavior);
	}

}
