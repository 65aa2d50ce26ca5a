/*
 * Caches the advertisement ImageView on a row's tag so recycled rows skip findViewById.
 */
package com.bellabex.car.activity;

import android.widget.ImageView;

class AdvertiseViewHolder {
	final AdvertiseAdapter adapter;
	public ImageView imageView;
	AdvertiseViewHolder(AdvertiseAdapter adapter) {
		this.adapter = adapter;
	}

}
