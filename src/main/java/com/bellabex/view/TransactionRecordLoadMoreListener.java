package com.bellabex.view;

import com.handmark.pulltorefresh.library.j;

class TransactionRecordLoadMoreListener implements j {
	final TransactionRecordActivity activity;

	TransactionRecordLoadMoreListener(TransactionRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		if (activity.hasMore) {
			activity.loadNextPage();
		}
	}
}
