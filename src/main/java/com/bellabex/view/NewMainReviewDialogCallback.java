/*
 * Input callback that opens the review screen for one transaction when the dialog returns any
 * text.
 */
package com.bellabex.view;

import android.content.Intent;

import com.bellabex.car.model.Transaction;
import com.bellabex.custom.dialog.InputCallback;

class NewMainReviewDialogCallback implements InputCallback {
    final NewMainActivity activity;
    final Transaction transaction;

    NewMainReviewDialogCallback(NewMainActivity activity, Transaction transaction) {
        this.activity = activity;
        this.transaction = transaction;
    }

    @Override
    public void onInput(String input) {
        // Only the text's length matters. Any non-empty input opens the review and empty input
        // does nothing; input must not be null.
        if (input.length() > 0) {
            Intent reviewIntent = new Intent(activity, ReviewTransactionActivity.class);
            reviewIntent.putExtra("transaction", transaction);
            // Request code 108 identifies this launch when its result comes back to the activity.
            activity.startActivityForResult(reviewIntent, 108);
        }
    }
}
