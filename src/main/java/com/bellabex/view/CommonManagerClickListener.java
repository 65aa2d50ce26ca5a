/*
 * Acts as the menu for the common-items screen: back closes it, the first item opens
 * CommonCarActivity and the second opens CommonAddressActivity. Views that match none of these
 * fields are ignored.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;

class CommonManagerClickListener implements View.OnClickListener {
    final CommonManagerActivity activity;

    CommonManagerClickListener(final CommonManagerActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClick(final View view) {
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.firstMenuItem) {
            final Intent intent = new Intent(activity, CommonCarActivity.class);
            activity.startActivity(intent);
        } else if (view == activity.secondMenuItem) {
            final Intent intent = new Intent(activity, CommonAddressActivity.class);
            activity.startActivity(intent);
        }
    }
}
