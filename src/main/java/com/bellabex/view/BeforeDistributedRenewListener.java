/*
 * Renew-button handler that sends a RenewTransactionHttpAction for the session user and the
 * current transactionId, with the activity as the reply listener, then shows loading.
 */
package com.bellabex.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.bellabex.car.httpaction.RenewTransactionHttpAction;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpRequester;

class BeforeDistributedRenewListener implements OnClickListener {
	final BeforeDistributedActivity activity;

	BeforeDistributedRenewListener(BeforeDistributedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RenewTransactionHttpAction renewTransactionHttpAction = new RenewTransactionHttpAction(
				SessionManager.getInstance().getUser(), activity.transactionId);
		renewTransactionHttpAction.setListener(activity);
		HttpRequester.getInstance().send(renewTransactionHttpAction);
		activity.showLoading();
	}
}
