/*
 * Shows the list's refreshing indicator, then loads the first page, so a refresh can be started
 * from code.
 */
package com.bellabex.view;

class TransactionRecordRefreshRunnable implements Runnable {
	final TransactionRecordActivity activity;

	TransactionRecordRefreshRunnable(TransactionRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setRefreshing(true);
		activity.loadFirstPage();
	}
}
