/*
 * Finishes HaveAFindActivity on any click of a view this listener is attached to.
 */
package com.bellabex.car;

import android.view.View;

class FindBackButtonListener implements View.OnClickListener {
	final HaveAFindActivity activity;

	FindBackButtonListener(HaveAFindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
