package com.bellabex.car.coupon;

import android.widget.ImageView;
import android.widget.TextView;

class UnuseableCouponHolder {
	// title
	TextView titleView;
	// sub title
	TextView subtitleView;
	// amount
	TextView amountView;
	// status
	TextView statusView;
	// icon
	ImageView iconView;

	final UnuseableVoucherFragment.UnuseableCouponAdapter adapter;

	UnuseableCouponHolder(UnuseableVoucherFragment.UnuseableCouponAdapter adapter) {
		this.adapter = adapter;
	}
}
