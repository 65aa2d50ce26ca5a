/*
 * Calls CouponListActivity.refreshData when run, so the coupon reload can be handed out as a
 * Runnable.
 */
package com.bellabex.car;

class LoadCouponsRunnable implements Runnable {
	final CouponListActivity activity;

	LoadCouponsRunnable(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshData();
	}
}
