/*
 * Confirm handler for the transaction-detail cancel popup. After showing loading, it sends a
 * CancelTransactionHttpAction built from the activity's currentUser and transactionId, and the
 * activity receives the reply. Cancelling does nothing.
 */
package com.bellabex.view;

import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.custom.view.MessagePopupListener;
import com.bellabex.http.HttpRequester;

class CancelTransactionDialogListener implements MessagePopupListener {
	final TransactionDetailActivity activity;

	CancelTransactionDialogListener(TransactionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.showLoading();
		CancelTransactionHttpAction cancelAction = new CancelTransactionHttpAction(activity.currentUser, activity.transactionId);
		cancelAction.setListener(activity);
		HttpRequester.getInstance().send(cancelAction);
	}

	@Override
	public void onCancel() {
	}
}
