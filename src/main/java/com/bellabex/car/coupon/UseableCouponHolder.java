package com.bellabex.car.coupon;

import android.widget.TextView;

class UseableCouponHolder {
	/** title */
	TextView titleView;
	/** sub title */
	TextView validityView;
	/** amount */
	TextView amountView;
	/** code */	
	TextView codeView;

	final UseableVoucherFragment.UseableCouponAdapter adapter;

	UseableCouponHolder(UseableVoucherFragment.UseableCouponAdapter adapter) {
		this.adapter = adapter;
	}
}
