/*
 * Callback for the balance request sent by TransactionDetailClickListener2's pay branch. On any
 * result it shows the activity's payment popup for the current transaction, without reading the
 * result itself. Errors are ignored.
 */
package com.bellabex.view;

import android.view.Gravity;

import com.bellabex.car.transaction.PaymentPopupWindow;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

class RenewBalanceCallback implements ResultCallback {
	final TransactionDetailClickListener2 detailListener;

	RenewBalanceCallback(TransactionDetailClickListener2 detailListener) {
		this.detailListener = detailListener;
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// The popup is created once per activity and reused. Later results only refresh its amount
		// and transaction id, then show it at the bottom centre of the header view.
		if(detailListener.activity.transactionHelper == null) {
			detailListener.activity.transactionHelper = new PaymentPopupWindow(detailListener.activity);
			detailListener.activity.transactionHelper.setPayCallback(detailListener.activity);
		}
		detailListener.activity.transactionHelper.setPayInfo(detailListener.activity.transaction.getMoney(), detailListener.activity.transactionId);
		detailListener.activity.transactionHelper.showAtLocation(detailListener.activity.headerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onError(Object result, Throwable error) {
	}
}
