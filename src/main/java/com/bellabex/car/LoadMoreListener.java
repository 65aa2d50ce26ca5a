/*
 * Loads the next message page when the list's last item appears, but only while
 * MessageActivity.hasMore is true.
 */
package com.bellabex.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class LoadMoreListener implements OnLastItemVisibleListener {
	final MessageActivity activity;

	LoadMoreListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (activity.hasMore) {
			activity.loadNextPage();
		}
	}
}
