/*
 * Plain holder for one category row's icon, name, container layout and sub text, tied to its
 * adapter.
 */
package com.bellabex.car.shopmall.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClassifyViewHolder {
	
	final MallClssifyAdapter classifyAdapter;

	ImageView icon;
	TextView nameText;
	LinearLayout container;
	TextView subText;

	ClassifyViewHolder(MallClssifyAdapter adapter) {

		classifyAdapter = adapter;
	}
}
