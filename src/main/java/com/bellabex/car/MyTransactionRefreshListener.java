package com.bellabex.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

class MyTransactionRefreshListener implements l{
	final MyTransactionListActivity activity;

	MyTransactionRefreshListener(MyTransactionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase view) {
		activity.onPageReady();
	}

}
