/*
 * Turns coupon tab checks into pager moves: the usable tab shows page 0, and any other checked id
 * shows page 1.
 */
package com.bellabex.car;

import android.widget.RadioGroup;

class CouponTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CouponActivity activity;

	CouponTabCheckListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.useableTab.getId()) {
			activity.couponPager.setCurrentItem(0);
		} else {
			activity.couponPager.setCurrentItem(1);
		}
	}
}
