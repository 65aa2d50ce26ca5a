/*
 * Drives the text rotation: each SCROLL_WHAT message calls showNext and schedules another after
 * INTERVAL. The loop keeps going until stopAutoScroll removes the pending message.
 */
package com.bellabex.car.custom.marqueeTextView;

import android.os.Handler;
import android.os.Message;

/**
 * 定时切换轮播文字
 *
 */
class AutoScrollTextHandler extends Handler {
	final AutoScrollTextView textView;

	AutoScrollTextHandler(AutoScrollTextView textView) {
		this.textView = textView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AutoScrollTextView.SCROLL_WHAT) {
			textView.showNext();
			sendEmptyMessageDelayed(AutoScrollTextView.SCROLL_WHAT, AutoScrollTextView.INTERVAL);
		}
	}
}
