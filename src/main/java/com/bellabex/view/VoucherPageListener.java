/*
 * Keeps the two voucher tabs in step with the pager. Page 0 checks the first tab and any other
 * page checks the second, while scroll callbacks are ignored. VoucherRadioListener handles the
 * opposite direction.
 */
package com.bellabex.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class VoucherPageListener implements OnPageChangeListener {
	final VoucherActivity activity;

	VoucherPageListener(VoucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int i) {
		if(i == 0) {
			activity.firstTab.setChecked(true);
			activity.secondTab.setChecked(false);
		} else {
			activity.firstTab.setChecked(false);
			activity.secondTab.setChecked(true);
		}
	}
}
