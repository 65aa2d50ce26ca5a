/*
 * Finishes the city chooser on any click it receives, without setting a result for the caller.
 */
package com.bellabex.car;

import android.view.View;

class ChooseCityClickListener implements View.OnClickListener {

	final ChooseCityActivity activity;
	ChooseCityClickListener(ChooseCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
