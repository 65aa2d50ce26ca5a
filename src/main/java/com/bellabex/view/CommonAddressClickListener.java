/*
 * Handles taps on the common-address screen: back closes it, and the action view opens
 * GetLocationActivity and waits for its result.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.GetLocationActivity;

class CommonAddressClickListener implements View.OnClickListener {
    final CommonAddressActivity activity;

    CommonAddressClickListener(final CommonAddressActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClick(final View view) {
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.actionView) {
            final Intent intent = new Intent(activity, GetLocationActivity.class);
            // Request code 2 tags this launch, so CommonAddressActivity can recognise the result
            // it receives back.
            activity.startActivityForResult(intent, 2);
        }
    }
}
