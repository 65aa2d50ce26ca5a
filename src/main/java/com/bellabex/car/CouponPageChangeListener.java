/*
 * Keeps the coupon tabs in step with the pager: page 0 checks the usable tab, and any other page
 * checks the unusable tab.
 */
package com.bellabex.car;

import android.support.v4.view.ViewPager;

class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
	final CouponActivity activity;

	CouponPageChangeListener(CouponActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only page selection matters here, so the scroll-state and offset callbacks do nothing.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			activity.useableTab.setChecked(true);
		} else {
			activity.unuseableTab.setChecked(true);
		}
	}
}
