/*
 * Handles the detail screen's back and cancel buttons. Back closes the screen; cancel shows the
 * cancel confirmation popup centred over rootView with no offset.
 */
package com.bellabex.view;

import android.view.Gravity;
import android.view.View;

class TransactionDetailClickListener implements View.OnClickListener {
    final NewTransactionDetailActivity activity;

    TransactionDetailClickListener(NewTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        } else if (v == activity.cancelButton) {
            activity.cancelDialog.showAtLocation(activity.rootView, Gravity.CENTER, 0, 0);
        }
    }
}
