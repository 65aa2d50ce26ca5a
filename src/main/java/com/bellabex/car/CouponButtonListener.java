/*
 * Click handler for CouponListActivity that finishes it only when the clicked view is its
 * backButton; clicks on other views are ignored.
 */
package com.bellabex.car;

import android.view.View;

class CouponButtonListener implements View.OnClickListener {
	final CouponListActivity activity;

	CouponButtonListener(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		}
	}
}
