/*
 * Drives page turns: each SCROLL_WHAT message turns one page and posts the next one after the
 * pager's current interval, repeating until its messages are removed.
 */
package com.bellabex.custom.autoscrollviewpager;

import android.os.Handler;
import android.os.Message;

/**
 * 定时翻页：翻一页后再等一个间隔
 *
 */
class AutoScrollHandler extends Handler {
	static final int SCROLL_WHAT = 0;

	final AutoScrollViewPager viewPager;

	AutoScrollHandler(AutoScrollViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SCROLL_WHAT) {
			viewPager.scrollOnce();
			sendEmptyMessageDelayed(SCROLL_WHAT, viewPager.interval);
		}
	}
}
