/*
 * Switches the recharge screen into custom-amount mode when the amount field gains focus, and
 * clears the field when focus leaves.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.view.View;

class RechargeFocusListener implements View.OnFocusChangeListener {
    final RechargeActivityNew activity;

    RechargeFocusListener(RechargeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {
        if (arg1) {
            activity.resetAmountBackgrounds();
            arg0.setBackgroundResource(R.drawable.round_btn_orange_bg);
            activity.isCustomAmount = true;
            // amount resets to 0, which drops any previously selected preset value.
            activity.amount = 0;
        } else {
            // Losing focus empties the field and hides the keyboard but leaves isCustomAmount
            // true.
            activity.amountInput.setText("");
            activity.hideKeyboard();
        }
    }
}
