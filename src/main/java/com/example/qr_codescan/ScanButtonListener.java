/*
 * Opens MipcaActivityCapture for a result with request code 1 when the scan button is tapped.
 */
package com.example.qr_codescan;

import android.content.Intent;
import android.view.View;

class ScanButtonListener implements View.OnClickListener {
	final MainActivity activity;

	ScanButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 打开扫描界面，结果在 onActivityResult(1) 中显示
		Intent intent = new Intent();
		intent.setClass(activity, MipcaActivityCapture.class);
		// If a scanner is already in the task, CLEAR_TOP closes the activities above it instead of
		// stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(intent, 1);
	}
}
