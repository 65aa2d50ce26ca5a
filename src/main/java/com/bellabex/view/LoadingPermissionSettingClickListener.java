/*
 * Dialog button handler that calls b_2.a with the loading activity and passes 100 to a() on the
 * returned object.
 */
package com.bellabex.view;

import android.content.DialogInterface;

import com.yanzhenjie.permission.b_2;

class LoadingPermissionSettingClickListener implements DialogInterface.OnClickListener {
    final LoadingActivity activity;

    LoadingPermissionSettingClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so every bound button does the same.
        b_2.a(activity).a(100);
    }
}
