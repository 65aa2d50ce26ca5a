/*
 * Closes the scanning screen when the back button is tapped, returning to the screen that started
 * it.
 */
package com.example.qr_codescan;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final MipcaActivityCapture activity;

	BackButtonListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
