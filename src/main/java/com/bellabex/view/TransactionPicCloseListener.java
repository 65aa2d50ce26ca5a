/*
 * Click handler for the picture viewer that finishes the activity only when the back image view is
 * tapped.
 */
package com.bellabex.view;

import android.view.View;
import android.view.View.OnClickListener;

class TransactionPicCloseListener implements OnClickListener {
	final TransactionPicActivity activity;

	TransactionPicCloseListener(TransactionPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backImageView) {
			activity.finish();
		}
	}
}
