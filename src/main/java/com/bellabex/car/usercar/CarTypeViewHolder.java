package com.bellabex.car.usercar;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the name, price, original price, tag and icon views of one car type row for reuse.
 */
class CarTypeViewHolder {
	final CarTypeListAdapter adapter;
	TextView nameView;
	TextView priceView;
	TextView originalPriceView;
	TextView tagView;
	ImageView iconView;

	CarTypeViewHolder(final CarTypeListAdapter adapter) {
		this.adapter = adapter;
	}
}
