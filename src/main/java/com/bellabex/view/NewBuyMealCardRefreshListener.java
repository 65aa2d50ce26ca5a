package com.bellabex.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

class NewBuyMealCardRefreshListener implements l {
    final NewBuyMealCardActivity activity;

    NewBuyMealCardRefreshListener(NewBuyMealCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        activity.loadCardList();
    }
}
