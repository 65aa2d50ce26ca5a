/*
 * A pull-to-refresh gesture on the coupon list calls CouponListActivity.refreshData, the same
 * reload that CouponLastItemListener triggers.
 */
package com.bellabex.car;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class CouponRefreshListener implements OnRefreshListener {
	final CouponListActivity activity;

	CouponRefreshListener(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.refreshData();
	}
}
