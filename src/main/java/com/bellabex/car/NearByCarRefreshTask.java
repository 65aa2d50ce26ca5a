/*
 * Puts the nearby list into its refreshing state, then starts a nearby car search.
 */
package com.bellabex.car;

class NearByCarRefreshTask implements Runnable {

	final NearByCarWatorActivity activity;
	NearByCarRefreshTask(NearByCarWatorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pullToRefreshList.setRefreshing();
		activity.searchNearbyCars();
	}

}
