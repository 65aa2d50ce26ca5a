/*
 * Closes the record screen when its back button is clicked; no other view is handled.
 */
package com.bellabex.car;

import android.view.View;

class RecordClickListener implements View.OnClickListener {

	final RecordActivity activity;
	RecordClickListener(RecordActivity activity) {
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
