/*
 * Pull-to-refresh handler for the voucher list, which requests the list again for the current
 * user, wash type and voucher id.
 */
package com.bellabex.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bellabex.car.httpaction.NewGetVocherListAction;
import com.bellabex.http.HttpRequester;

class VoucherRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ChooseVoucherActivity activity;

    VoucherRefreshListener(final ChooseVoucherActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        // Without a current user no request is sent, so the refresh view receives no update from
        // this handler.
        if (activity.currentUser != null) {
            final NewGetVocherListAction action = new NewGetVocherListAction(
                    activity.currentUser, activity.washType,
                    activity.voucherId);
            // The activity handles the reply as this action's listener.
            action.setListener(activity);
            HttpRequester.getInstance().send(action);
        }
    }
}
