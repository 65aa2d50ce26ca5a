/*
 * Opens the screen an advertisement entry points to when it is tapped. If the entry requires login
 * and no user is in session, the launch goes through startAfterLogin instead.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.bellabex.car.R;
import com.bellabex.car.model.NavigationEntry;
import com.bellabex.car.session.SessionManager;
import com.bellabex.util.ToastUtil;

class AdvertisementClickListener implements OnClickListener {

    final AdvertisementDialogAdapter adapter;
    private NavigationEntry carModel;

    public AdvertisementClickListener(AdvertisementDialogAdapter adapter, NavigationEntry carModel) {
        this.adapter = adapter;
        this.carModel = carModel;
    }

    @Override
    public void onClick(View view) {
        if (carModel.isLoginRequired() && SessionManager.getInstance().getUser() == null) {
            Intent carIntent = carModel.createIntent(adapter.activity);
            // createIntent may return null here, and then the tap does nothing.
            if (carIntent != null) {
                adapter.activity.startAfterLogin(carIntent);
            }
        } else {
            // Any exception from building or starting the intent, such as no matching activity,
            // becomes an operation-failure toast instead of a crash.
            try {
                Intent carIntent = carModel.createIntent(adapter.activity);
                adapter.activity.startActivity(carIntent);
            } catch (Exception e) {
                ToastUtil.show(R.string.operation_failure, adapter.activity);
            }
        }
    }
}
