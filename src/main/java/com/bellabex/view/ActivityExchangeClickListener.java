/*
 * Handles the exchange screen's controls: back finishes, submit calls submitExchange, the title
 * text opens the QR scanner, and the scan button clears the code field.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.qr_codescan.MipcaActivityCapture;

class ActivityExchangeClickListener implements OnClickListener {
	final ActivityExchangeActivity activity;

	ActivityExchangeClickListener(ActivityExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.backImage) {
			activity.finish();
		} else if(v == activity.submitButton) {
			activity.submitExchange();
		} else if(v == activity.titleText) {
			Intent openCameraIntent = new Intent(); 
		    openCameraIntent.setClass(activity,MipcaActivityCapture.class);
			openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    // Request code 1 routes the scanner's result back to this activity's result handling.
		    activity.startActivityForResult(openCameraIntent,1);
		} else if(v == activity.scanButton) {
			activity.codeEdit.setText("");
		}
	}
}
