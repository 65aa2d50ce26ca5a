/*
 * Fetches the next page of uncompleted transactions when the list's last row becomes visible, but
 * only while the fragment's hasMore flag is set.
 */
package com.bellabex.car.transaction.list;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UncompletedLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final UncompletedTransactionFragment fragment; 
	
	UncompletedLoadMoreListener(UncompletedTransactionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		
		if(fragment.hasMore){
			fragment.loadMore();
		}
		
	}
	
}
