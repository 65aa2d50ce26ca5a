package com.bellabex.car.usercar;

import android.widget.TextView;

/**
 * Caches the name text view of one plate-area row so the adapter can refill it on reuse.
 */
class CarPlateAreaViewHolder {
	final CarPlateAreasAdapter adapter;
	public TextView nameView;
	CarPlateAreaViewHolder(final CarPlateAreasAdapter adapter) {
		this.adapter = adapter;
	}
}
