/*
 * Runs a fresh nearby car search each time the pull-to-refresh list asks for a refresh.
 */
package com.bellabex.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NearByCarRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {

	final NearByCarWatorActivity activity;
	NearByCarRefreshListener(NearByCarWatorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		//执行搜索
		activity.searchNearbyCars();
	}

}
