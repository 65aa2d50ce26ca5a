/*
 * Turns a pull-to-refresh gesture on the completed list into a reload of its first page through
 * the fragment's refreshTransactions.
 */
package com.bellabex.car.transaction.list;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CompletedRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final CompletedTransactionFragment fragment;
	
	CompletedRefreshListener(CompletedTransactionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		fragment.refreshTransactions();
		
	}
	
}
