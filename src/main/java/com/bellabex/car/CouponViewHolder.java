/*
 * Caches the name, category and value TextViews of one coupon row, along with the
 * UseableCouponAdapter it is given.
 */
package com.bellabex.car;

import android.widget.TextView;

class CouponViewHolder {
	final ChooseCouponActivity.UseableCouponAdapter adapter;
	TextView nameText;
	TextView categoryText;
	TextView valueText;

	CouponViewHolder(ChooseCouponActivity.UseableCouponAdapter adapter) {
		this.adapter = adapter;
	}
}
