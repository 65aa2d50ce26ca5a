/*
 * Copies the agreement checkbox state into the activity's isAgreed flag on each change: true when
 * checked, false when unchecked.
 */
package com.bellabex.view;

import android.widget.CompoundButton;

class RechargeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RechargeActivityNew activity;

    RechargeCheckedListener(RechargeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        activity.isAgreed = arg1;
    }
}
