/*
 * On pull-to-refresh, calls loadAddressList on the address screen it was built with; the
 * refreshing view passed in is not used.
 */
package com.bellabex.car.shopmall.views;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 刷新收货地址列表 */
class AddressListRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final MallChooseAddressActivity activity;

    AddressListRefreshListener(MallChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.loadAddressList();
    }
}
