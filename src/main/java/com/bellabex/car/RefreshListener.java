/*
 * Pulling the message list to refresh reloads from the first page through
 * MessageActivity.loadFirstPage, while LoadMoreListener loads the next page.
 */
package com.bellabex.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final MessageActivity activity;

	RefreshListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.loadFirstPage();
	}
}
