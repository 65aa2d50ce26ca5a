/*
 * On pull-to-refresh, sends a new sale-list request through the shared HttpRequester, with the
 * activity as the listener for the result.
 */
package com.bellabex.car.shopmall.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetMallSaleListAction;
import com.bellabex.http.HttpRequester;

/** 上拉重新加载当前分类的商品 */
class SaleListRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final MallClassifyActivity activity;

    SaleListRefreshListener(MallClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // categroyID is read at refresh time, so whichever category is current at that moment is
        // requested.
        GetMallSaleListAction action = new GetMallSaleListAction(activity.categroyID);
        action.setListener(activity);
        HttpRequester.getInstance().send(action);
    }
}
