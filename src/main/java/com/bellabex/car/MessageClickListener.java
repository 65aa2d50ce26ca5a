/*
 * Finishes the message screen when its left button is clicked; clicks on any other view are
 * ignored.
 */
package com.bellabex.car;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
	final MessageActivity activity;

	MessageClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.leftButton) {
			activity.finish();
		}
	}
}
