/*
 * Click handler that finishes the given ChooseCouponActivity on any click.
 */
package com.bellabex.car;

import android.view.View;

class CouponBackClickListener implements View.OnClickListener {
	final ChooseCouponActivity activity;

	CouponBackClickListener(ChooseCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
