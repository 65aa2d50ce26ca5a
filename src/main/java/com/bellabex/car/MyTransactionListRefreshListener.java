/*
 * Calls the activity's onPageRefresh when the last row comes into view, but only while the
 * activity's hasMore flag is true.
 */
package com.bellabex.car;

class MyTransactionListRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final MyTransactionListActivity activity;
	MyTransactionListRefreshListener(MyTransactionListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if(activity.hasMore){
			activity.onPageRefresh();
		}
	}

}
