/*
 * Result handler for the recharge screen that refreshes the balance label after a balance request
 * completes.
 */
package com.bellabex.view;

import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

class RechargeHttpCallback implements ResultCallback {
    final RechargeActivityNew activity;

    RechargeHttpCallback(RechargeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object, AbsHttpAction action) {
        if (action instanceof GetAccountBalanceHttpAction) {
            // The amount shown comes from the activity's currentUser, not from the result object.
            // A null balance leaves the label unchanged.
            if (activity.currentUser.getBalance() != null) {
                // The amount is prefixed with the yuan sign; for example, 50 shows as "￥50".
                activity.balanceText.setText("￥" + activity.currentUser.getBalance().getAmount());
            }
        }

    }

    /**
     * Errors are ignored, so a failed request leaves the old balance on screen.
     */
    @Override
    public void onError(Object object, Throwable throwable) {

    }

}
