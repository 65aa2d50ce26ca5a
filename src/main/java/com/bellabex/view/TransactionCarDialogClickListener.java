/*
 * Shows the transaction rating dialog. The dialog is created on the first click and reused
 * afterwards, and each show first reloads it with the activity's current user and transaction.
 */
package com.bellabex.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.bellabex.car.transaction.TransactionRatingDialog;

class TransactionCarDialogClickListener implements OnClickListener {
	final TransactionDetailActivity activity;

	TransactionCarDialogClickListener(TransactionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.transactionOperator == null) {
			activity.transactionOperator = new TransactionRatingDialog(activity);
		}
		activity.transactionOperator.setTransaction(activity.currentUser, activity.transaction);
		activity.transactionOperator.show();
	}
}
