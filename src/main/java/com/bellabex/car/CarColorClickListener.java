/*
 * Finishes the car color screen when its back button is clicked and ignores every other view.
 */
package com.bellabex.car;

import android.view.View;

class CarColorClickListener implements View.OnClickListener {

	final CarColorActivity activity;
	CarColorClickListener(CarColorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.backButton){
			activity.finish();
		}
	}

}
