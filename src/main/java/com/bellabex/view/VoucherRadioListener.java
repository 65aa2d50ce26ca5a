/*
 * Moves the voucher pager to page 0 when the first tab is checked, and to page 1 for any other
 * checked id.
 */
package com.bellabex.view;

import android.widget.RadioGroup;

class VoucherRadioListener implements RadioGroup.OnCheckedChangeListener {
	final VoucherActivity activity;

	VoucherRadioListener(VoucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int i) {
		if(i == activity.firstTab.getId()) {
			activity.viewPager.setCurrentItem(0);
		} else {
			activity.viewPager.setCurrentItem(1);
		}
	}
}
