package com.bellabex.car.coupon;

import android.widget.BaseAdapter;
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

	// name/description/amount: the coupon list of car.coupon.UseableCouponAdapter
	TextView name;
	TextView description;
	TextView amount;

	final BaseAdapter adapter;

	UseableCouponHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
