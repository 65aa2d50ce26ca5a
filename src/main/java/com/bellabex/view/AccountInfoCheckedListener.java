/*
 * Reacts to a gender radio-group change on the account info screen by refreshing the title and
 * swapping the preview image.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.widget.RadioGroup;

class AccountInfoCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AccountInfoActivity activity;

    AccountInfoCheckedListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // showTitle runs on every change, before the image is chosen.
        activity.showTitle();
        if (checkedId == activity.femaleButton.getId()) {
            activity.carImage.setImageResource(R.drawable.default_female);
        } else {
            // Any other id, including the -1 that RadioGroup reports when its selection is
            // cleared, falls back to default_car.
            activity.carImage.setImageResource(R.drawable.default_car);
        }
    }
}
