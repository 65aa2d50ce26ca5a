/*
 * Pull-to-refresh on the transaction list only calls MyTransactionListActivity.onPageReady, so a
 * refresh reruns whatever that method loads.
 */
package com.bellabex.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class MyTransactionRefreshListener implements OnRefreshListener {
	final MyTransactionListActivity activity;

	MyTransactionRefreshListener(MyTransactionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase view) {
		activity.onPageReady();
	}

}
