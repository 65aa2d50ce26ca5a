/*
 * Popup confirmation handler for the card purchase screen: confirming calls buyCard on the
 * activity, and cancelling does nothing.
 */
package com.bellabex.view;

import com.bellabex.custom.view.MessageAltPopupListener;

class NewBuyMealCardCallback implements MessageAltPopupListener {

    final NewBuyMealCardActivity activity;

    NewBuyMealCardCallback(NewBuyMealCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.buyCard();

    }

    @Override
    public void onCancel() {

    }
}
