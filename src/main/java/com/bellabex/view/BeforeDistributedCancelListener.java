/*
 * Confirm handler for the cancel-transaction popup. It shows loading, then sends a
 * CancelTransactionHttpAction for the session user and the activity's transactionId with the
 * activity as listener. Cancelling the popup does nothing.
 */
package com.bellabex.view;

import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.car.session.SessionManager;
import com.bellabex.custom.view.MessagePopupListener;
import com.bellabex.http.HttpRequester;

class BeforeDistributedCancelListener implements MessagePopupListener {

	final BeforeDistributedActivity activity;

	BeforeDistributedCancelListener(BeforeDistributedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.showLoading();
		CancelTransactionHttpAction cancelAction = new CancelTransactionHttpAction(
				SessionManager.getInstance()
						.getUser(), activity.transactionId);
		cancelAction.setListener(activity);
		HttpRequester.getInstance().send(cancelAction);
	}

	@Override
	public void onCancel() {
	}
}
