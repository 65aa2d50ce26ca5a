/*
 * Closes the advertisement screen when its back button is clicked; clicks on any other view are
 * ignored.
 */
package com.bellabex.car;

import android.view.View;

class AdvertiseClickListener implements View.OnClickListener {

	final AdvertiseActivity activity;

	AdvertiseClickListener(AdvertiseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(view == activity.backButton){
			activity.finish();
		}
	}

}
