/*
 * Dialog button handler that calls a() on the held permission request object and then ends the
 * whole application.
 */
package com.bellabex.view;

import android.content.DialogInterface;

import com.bellabex.car.application.CarApplication;
import com.yanzhenjie.permission.n;

class LoadingExitClickListener implements DialogInterface.OnClickListener {
    final LoadingActivity activity;
    final n permissionRequest;

    LoadingExitClickListener(LoadingActivity activity, n permissionRequest) {
        this.activity = activity;
        this.permissionRequest = permissionRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request's a() runs before finishProgram. The button index in which is ignored, so
        // every button bound here exits.
        permissionRequest.a();
        CarApplication.getInstance().finishProgram();
    }
}
