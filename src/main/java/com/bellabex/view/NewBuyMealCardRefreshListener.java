/*
 * Pull-to-refresh handler for the card purchase screen; every pull calls loadCardList on the
 * activity to fetch the card list again.
 */
package com.bellabex.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class NewBuyMealCardRefreshListener implements OnRefreshListener {
    final NewBuyMealCardActivity activity;

    NewBuyMealCardRefreshListener(NewBuyMealCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.loadCardList();
    }
}
