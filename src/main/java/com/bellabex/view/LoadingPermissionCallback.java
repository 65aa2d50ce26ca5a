/*
 * Permission-result callback for the loading screen that either passes the list to the activity's
 * permission dialog or ends the program.
 */
package com.bellabex.view;

import com.bellabex.car.application.CarApplication;
import com.yanzhenjie.permission.a_2;
import com.yanzhenjie.permission.b_2;

import java.util.List;

class LoadingPermissionCallback implements a_2 {
    final LoadingActivity activity;

    LoadingPermissionCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List permissions) {
        // When b_2.a returns true for this activity and list, the list goes to the activity's
        // dialog; false exits at once.
        if (b_2.a(activity, permissions)) {
            LoadingActivity.callShowPermissionDialog(activity, permissions);
        } else {
            CarApplication.getInstance().finishProgram();
        }
    }
}
