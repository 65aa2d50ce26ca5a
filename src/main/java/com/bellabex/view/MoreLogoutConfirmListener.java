/*
 * Confirm handler for the logout dialog that calls logout on the activity, reached through the
 * click listener that built the dialog.
 */
package com.bellabex.view;

import android.content.DialogInterface;

class MoreLogoutConfirmListener implements DialogInterface.OnClickListener {
    final MoreClickListener clickListener;

    MoreLogoutConfirmListener(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        clickListener.activity.logout();
    }
}
