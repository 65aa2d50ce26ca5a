package com.bellabex.car.coupon;

import android.widget.BaseAdapter;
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

	// name/description/amount: the coupon list of car.coupon.UnuseableCouponAdapter
	TextView name;
	TextView description;
	TextView amount;

	final BaseAdapter adapter;

	UnuseableCouponHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
