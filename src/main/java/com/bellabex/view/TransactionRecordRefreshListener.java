/*
 * Pull-to-refresh handler that reloads the transaction record list from its first page on each
 * refresh.
 */
package com.bellabex.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TransactionRecordRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final TransactionRecordActivity activity;

	TransactionRecordRefreshListener(TransactionRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase pulltoref) {
		activity.loadFirstPage();
	}
}
