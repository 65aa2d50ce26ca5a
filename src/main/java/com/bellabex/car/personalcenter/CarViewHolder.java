/*
 * Caches a car row's name, plate, detail and delete views for reuse by the car list adapter.
 */
package com.bellabex.car.personalcenter;

import android.widget.ImageView;
import android.widget.TextView;

class CarViewHolder {
	final PersonalCenterUserCarAdapter adapter;
	TextView carName;
	TextView carPlate;
	TextView carDetail;
	ImageView deleteButton;

	CarViewHolder(PersonalCenterUserCarAdapter adapter) {
		this.adapter = adapter;
	}
}
