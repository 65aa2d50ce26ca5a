/*
 * Loads the next page when the list's last item becomes visible, but only while the activity's
 * hasMore flag is true.
 */
package com.bellabex.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class TransactionRecordLoadMoreListener implements OnLastItemVisibleListener {
	final TransactionRecordActivity activity;

	TransactionRecordLoadMoreListener(TransactionRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (activity.hasMore) {
			activity.loadNextPage();
		}
	}
}
