/*
 * Handler that redraws MyWheelView on any message, so other threads can request a repaint on the
 * handler's looper thread.
 */
package com.bellabex.custom.view;

import android.os.Handler;
import android.os.Message;

class WheelRedrawHandler extends Handler {
	final MyWheelView wheelView;
	
	WheelRedrawHandler(MyWheelView myWheelView) {
		this.wheelView = myWheelView;
	}

	@Override
	public void handleMessage(Message msg) {
		this.wheelView.invalidate();
	}
		
}
