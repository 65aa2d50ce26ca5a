/*
 * Pull-to-refresh callback that reloads the order list by calling the activity's loadTransactions
 * on each pull.
 */
package com.bellabex.car.historys;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final OrderHistoryActivity activity;
	
	@Override
	public void onRefresh(PullToRefreshBase pullToRefreshBase) {
		activity.loadTransactions();
	}
	
	OrderRefreshListener(final OrderHistoryActivity activity) {
		this.activity = activity;
	}
}
