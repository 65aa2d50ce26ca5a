package com.bellabex.car;

import com.handmark.pulltorefresh.library.j;

class GetLocationRefreshListener implements j{
	final GetLocationActivity activity;

	GetLocationRefreshListener(GetLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		if (this.activity.currentPoint != null) {
			GetLocationActivity.searchPois(this.activity,this.activity.currentPoint);
		}
	}

}
