/*
 * Keeps the advertising popup's page indicator in step with the ViewPager; only onPageSelected
 * acts, passing the new page position to popup.pageIndex.
 */
package com.bellabex.car.main;

import android.support.v4.view.ViewPager;

/**
 * 广告翻页时更新页标
 */
class AdPageChangeListener implements ViewPager.OnPageChangeListener {

	final AdvertisePopup popup;

	AdPageChangeListener(AdvertisePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		popup.pageIndex.setSelectIndex(position);
	}
}
