/*
 * Confirmation handler for cancelling an order. Confirming shows loading and sends a cancel
 * request for the activity's user and transaction id, with the activity receiving the result.
 */
package com.bellabex.view;

import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.custom.view.MessagePopupListener;
import com.bellabex.http.HttpRequester;

class TransactionDetailCancelCallback implements MessagePopupListener {
    final NewTransactionDetailActivity activity;

    TransactionDetailCancelCallback(NewTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showLoading();
        CancelTransactionHttpAction action = new CancelTransactionHttpAction(activity.user, activity.transactionId);
        action.setListener(activity);
        HttpRequester.getInstance().send(action);
    }

    /**
     * Declining sends nothing.
     */
    @Override
    public void onCancel() {

    }

}
