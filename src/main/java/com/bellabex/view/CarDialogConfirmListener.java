/*
 * Positive-button handler for the car dialog that deletes the car at a list position fixed when
 * the listener was built.
 */
package com.bellabex.view;

import android.content.DialogInterface;

class CarDialogConfirmListener implements DialogInterface.OnClickListener {
    final ChooseCarActivity activity;
    final int position;

    CarDialogConfirmListener(final ChooseCarActivity activity,
                             final int position) {
        super();
        this.activity = activity;
        // The position is captured once, so it must still match the car list when the user
        // confirms.
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.deleteCar(position);
    }
}
