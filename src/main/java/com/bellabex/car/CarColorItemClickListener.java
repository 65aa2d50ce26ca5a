/*
 * Returns the tapped color to the calling screen. The row's text goes into the "car_color" extra,
 * the result is set with code 0, and the picker finishes.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarColorItemClickListener implements AdapterView.OnItemClickListener {

	final CarColorActivity activity;
	CarColorItemClickListener(CarColorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		String car_color = activity.adapter.getItem(pos).toString();
		Intent intent  = new Intent();
		intent.putExtra("car_color", car_color);
		activity.setResult(0,intent);
		activity.finish();
	}

}
