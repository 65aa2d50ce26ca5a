/*
 * Closes the nearby car screen when its back button is clicked and ignores other views.
 */
package com.bellabex.car;

import android.view.View;

class NearByCarClickListener implements View.OnClickListener {

	final NearByCarWatorActivity activity;
	NearByCarClickListener(NearByCarWatorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if(arg0 == activity.backButton){
			activity.finish();
		}
	}

}
