/*
 * Turns a pull-to-refresh gesture on the uncompleted list into a reload of its first page through
 * the fragment's refreshTransactions.
 */
package com.bellabex.car.transaction.list;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UncompletedRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final UncompletedTransactionFragment fragment;
	
	UncompletedRefreshListener(UncompletedTransactionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		fragment.refreshTransactions();
		
	}
	
}
