/*
 * Reloads the coupon list through CouponListActivity.refreshData each time the pull-to-refresh
 * list shows its last item.
 */
package com.bellabex.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class CouponLastItemListener implements OnLastItemVisibleListener {
	final CouponListActivity activity;

	CouponLastItemListener(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		activity.refreshData();
	}
}
