/*
 * Cancel handler for the logout dialog. It does nothing, so the account stays logged in and the
 * dialog simply closes.
 */
package com.bellabex.view;

import android.content.DialogInterface;

class MoreLogoutCancelListener implements DialogInterface.OnClickListener {
    final MoreClickListener clickListener;

    MoreLogoutCancelListener(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }
}
