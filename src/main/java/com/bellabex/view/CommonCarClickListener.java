/*
 * Handles taps on the common-car screen: back closes it, and the action view opens
 * AddNewCarActivity without waiting for a result.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;

class CommonCarClickListener implements View.OnClickListener {
    final CommonCarActivity activity;

    CommonCarClickListener(final CommonCarActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClick(final View view) {
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.actionView) {
            final Intent intent = new Intent(activity, AddNewCarActivity.class);
            activity.startActivity(intent);
        }
    }
}
