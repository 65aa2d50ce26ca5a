/*
 * Finishes the car model activity when its back button or close view is clicked; clicks on other
 * views do nothing.
 */
package com.bellabex.view;

import android.view.View;
import android.view.View.OnClickListener;

class CarModelClickListener implements OnClickListener {
	final CarModelActivity activity;

	CarModelClickListener(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Views are compared by reference, so only those two exact view instances trigger this.
		if(v == activity.backButton || v == activity.closeView) {
			activity.finish();
		}
	}
}
