/*
 * Input dialog callback that asks MainActivity to request transaction info for the stored
 * position; empty input is ignored.
 */
package com.bellabex.car;

import com.bellabex.custom.dialog.InputCallback;

class MainInputListener implements InputCallback{
	final MainActivity activity;
	final int position;

	MainInputListener(MainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onInput(String value) {
		if(value.length() > 0){
			activity.requestTransactionInfo(this.position);
		}
	}
}
