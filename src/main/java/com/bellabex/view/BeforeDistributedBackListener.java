/*
 * Back-button handler that sets result code 78 before calling finishPage, so the calling screen
 * receives that code when this one closes.
 */
package com.bellabex.view;

import android.view.View;
import android.view.View.OnClickListener;

class BeforeDistributedBackListener implements OnClickListener {
	final BeforeDistributedActivity activity;

	BeforeDistributedBackListener(BeforeDistributedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(78);
		activity.finishPage();
	}
}
