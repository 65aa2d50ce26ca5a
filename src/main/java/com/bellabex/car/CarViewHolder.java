/*
 * Holds one car row's views, so CarListAdapter can rebind a recycled row without looking the views
 * up again.
 */
package com.bellabex.car;

import android.widget.CheckBox;
import android.widget.TextView;

class CarViewHolder {

	final CarListAdapter owner;
	TextView titleView;

	TextView subtitleView;

	TextView detailView;

	CheckBox selectedIcon;

	CarViewHolder(CarListAdapter owner) {
		super();
		this.owner = owner;
	}

}
