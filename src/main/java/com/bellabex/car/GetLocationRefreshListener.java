/*
 * Loads more nearby places when the last list row becomes visible by searching around currentPoint
 * again. Nothing happens until a point is known.
 */
package com.bellabex.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class GetLocationRefreshListener implements OnLastItemVisibleListener {
	final GetLocationActivity activity;

	GetLocationRefreshListener(GetLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (this.activity.currentPoint != null) {
			this.activity.searchPois(this.activity.currentPoint);
		}
	}

}
