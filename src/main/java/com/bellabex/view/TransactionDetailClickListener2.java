/*
 * Dispatches clicks on the transaction detail screen by comparing the clicked view with the
 * activity's fields. Pay, cancel, retry, calling staff and the staff profile do nothing while
 * transaction is null. The review button and the two record groups act regardless. Network replies
 * go to the activity, except the balance request, whose reply goes to RenewBalanceCallback.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.bellabex.car.CarWaitorInfoActivity;
import com.bellabex.car.R;
import com.bellabex.car.RecordActivity;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.httpaction.RenewTransactionHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.util.ExceptionUtil;
import com.bellabex.util.IntentUtils;
import com.bellabex.util.ToastUtil;

class TransactionDetailClickListener2 implements OnClickListener {
	final TransactionDetailActivity activity;

	TransactionDetailClickListener2(TransactionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.reviewButton) {
			activity.finish();
		} else if (v == activity.payButton) {
			if (activity.transaction != null) {
				// Pay first fetches the account balance, and RenewBalanceCallback then opens the
				// payment popup.
				GetAccountBalanceHttpAction getBalanceAction = new GetAccountBalanceHttpAction(
						activity.currentUser);
				HttpRequester.getInstance().send(getBalanceAction);
				getBalanceAction.setListener(new RenewBalanceCallback(this));
			}
		} else if (v == activity.cancelButton) {
			if (activity.transaction != null) {
				activity.cancelDialog.showAtLocation(
						activity.headerView, Gravity.CENTER, 0, 0);
			}
		} else if (v == activity.retryButton) {
			if (activity.transaction != null) {
				// Retry sends the renew request and shows loading, and the activity handles the
				// reply as listener.
				RenewTransactionHttpAction renewAction = new RenewTransactionHttpAction(
						activity.currentUser, activity.transactionId);
				renewAction.setListener(activity);
				HttpRequester.getInstance().send(renewAction);
				activity.showLoading();
			}
		} else if (v == activity.staffTeleText) {
			if (activity.transaction != null) {
				// If no dialer is found or building the intent fails, the exception is logged and
				// a toast is shown instead of a crash.
				try {
					Intent phoneIntent = IntentUtils.createPhoneIntent(activity.staffTeleText.getText().toString());
					activity.startActivity(phoneIntent);
				} catch (Exception e) {
					TransactionDetailActivity.logger.error(ExceptionUtil.format(e));
					ToastUtil.show(R.string.no_dialer_found, activity);
				}
			}
		} else if (v == activity.servicingGroup) {
			Intent recordIntent = new Intent(activity,
					RecordActivity.class);
			// Both record groups open RecordActivity with the transaction id: record_type 0 for
			// the servicing group and 1 for the complete group.
			recordIntent.putExtra("record_type", 0);
			recordIntent.putExtra("tid", activity.transactionId);
			activity.startActivity(recordIntent);
		} else if (v == activity.completeGroup) {
			Intent recordIntent = new Intent(activity,
					RecordActivity.class);
			recordIntent.putExtra("tid", activity.transactionId);
			recordIntent.putExtra("record_type", 1);
			activity.startActivity(recordIntent);
		} else if (v == activity.detailGroup) {
			if (activity.transaction != null) {
				Intent profileIntent = new Intent(activity,
						CarWaitorInfoActivity.class);
				// The staff profile screen receives the transaction's staff id under staff_id.
				profileIntent.putExtra("staff_id", activity.transaction.getStaffId());
				activity.startActivity(profileIntent);
			}
		}
	}
}
