/*
 * Drives a WheelView scroll animation one message at a time. Each step advances the shared
 * scroller, passes the Y change since lastScrollY to doScroll, and reposts itself until the
 * scroller finishes.
 */
package com.bellabex.car.custom.wheelview;

import android.os.Handler;
import android.os.Message;

class WheelAnimationHandler extends Handler {

	final WheelView wheelView;

	WheelAnimationHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	public void handleMessage(Message msg) {
		wheelView.scroller.computeScrollOffset();
		int currY = wheelView.scroller.getCurrY();
		int delta = wheelView.lastScrollY - currY;
		wheelView.lastScrollY = currY;
		if (delta != 0) {
			wheelView.doScroll(delta);
		}
		// Snaps to the final Y once it is less than one pixel away, so the loop stops.
		if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
			currY = wheelView.scroller.getFinalY();
			wheelView.scroller.forceFinished(true);
		}
		if (!wheelView.scroller.isFinished()) {
			wheelView.animationHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheelView.justify();
		} else {
			wheelView.finishScrolling();
		}
	}
}
