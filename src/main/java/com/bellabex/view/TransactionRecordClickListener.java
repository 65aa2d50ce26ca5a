/*
 * Click handler for the transaction record screen; only the back image reacts, and it finishes the
 * activity.
 */
package com.bellabex.view;

import android.view.View;
import android.view.View.OnClickListener;

class TransactionRecordClickListener implements OnClickListener {
	final TransactionRecordActivity activity;

    TransactionRecordClickListener(TransactionRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backImage) {
			activity.finish();
		}
	}
}
