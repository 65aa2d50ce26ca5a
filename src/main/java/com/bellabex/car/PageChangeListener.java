/*
 * Mirrors the pager position onto the transaction tabs: page 0 checks the uncompleted tab, and any
 * other page checks the completed tab.
 */
package com.bellabex.car;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MyTransactionActivity activity;

	PageChangeListener(MyTransactionActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only page selection is used, so the scroll-state and offset callbacks are left empty.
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
			activity.uncompletedTab.setChecked(true);
		} else {
			activity.completedTab.setChecked(true);
		}
	}
}
