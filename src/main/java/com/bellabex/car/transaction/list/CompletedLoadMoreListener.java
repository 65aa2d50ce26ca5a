/*
 * Fetches the next page of completed transactions when the list's last row becomes visible, but
 * only while the fragment's hasMore flag is set.
 */
package com.bellabex.car.transaction.list;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CompletedLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final CompletedTransactionFragment fragment;
	
	CompletedLoadMoreListener(CompletedTransactionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		
		if(fragment.hasMore){
			fragment.loadMore();
		}
		
	}
	
}
