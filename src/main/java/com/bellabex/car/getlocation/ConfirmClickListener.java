/*
 * Handles the confirm tap: reads the dialog's text, passes it to the callback when one is set,
 * then cancels the dialog either way.
 */
package com.bellabex.car.getlocation;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final AddressInputDialog dialog;

    ConfirmClickListener(AddressInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String text = dialog.inputField.getText().toString();
        if (dialog.callback != null) {
            dialog.callback.onAddressConfirmed(text);
        }
        dialog.cancel();
    }
}
