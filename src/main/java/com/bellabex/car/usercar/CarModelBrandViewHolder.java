/*
 * Caches the name text view of one model row so bindView can refill it without looking it up
 * again.
 */
package com.bellabex.car.usercar;

import android.widget.TextView;

public class CarModelBrandViewHolder {
	final CarModelBrandAdapter adapter;
	public TextView nameView;

	public CarModelBrandViewHolder(CarModelBrandAdapter adapter) {
		this.adapter = adapter;
	}
}
