/*
 * Pull-to-refresh handler for the settings screen that asks the activity to reload through
 * loadData.
 */
package com.bellabex.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserSettingsRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final UserSettingsActivity activity;

	UserSettingsRefreshListener(UserSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase base) {
		activity.loadData();
	}
}
