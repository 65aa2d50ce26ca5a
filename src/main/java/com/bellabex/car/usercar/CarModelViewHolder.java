/*
 * Caches the logo, brand and letter header views of one brand row so bindView can refill them on
 * reuse.
 */
package com.bellabex.car.usercar;

import android.widget.ImageView;
import android.widget.TextView;

public class CarModelViewHolder {
	final CarModelAdapter adapter;
	public ImageView logoView;
	public TextView brandView;
	public TextView letterView;
	public CarModelViewHolder(CarModelAdapter adapter) {
		this.adapter = adapter;
	}
}
