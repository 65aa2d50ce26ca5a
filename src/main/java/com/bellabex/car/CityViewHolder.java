/*
 * Caches the name view of one city row so CityListAdapter can rebind it.
 */
package com.bellabex.car;

import android.widget.TextView;

class CityViewHolder {

	final ChooseCityActivity activity;
	TextView nameView;

	CityViewHolder(ChooseCityActivity activity) {
		super();
		this.activity = activity;
	}

}
