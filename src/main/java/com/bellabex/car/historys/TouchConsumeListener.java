/*
 * Touch listener that returns true for every event, so touches on its view are consumed and go no
 * further.
 */
package com.bellabex.car.historys;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
	final TransactionStateFragmentFromHIstory fragment;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	TouchConsumeListener(final TransactionStateFragmentFromHIstory fragment) {
		this.fragment = fragment;
	}
}
