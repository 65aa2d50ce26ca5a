/*
 * Negative-button handler for the car dialog, which does no work of its own.
 */
package com.bellabex.view;

import android.content.DialogInterface;

class CarDialogCancelListener implements DialogInterface.OnClickListener {
    final ChooseCarActivity activity;

    CarDialogCancelListener(final ChooseCarActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Does nothing, so pressing this button leaves the car list unchanged.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
