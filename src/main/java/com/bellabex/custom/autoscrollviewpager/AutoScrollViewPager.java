/*
 * Turns pages automatically through its handler: startAutoScroll posts a delayed message, and the
 * handler re-posts it after each turn. Detaching removes pending messages, and reattaching
 * restarts only if auto scroll had been started.
 */
package com.bellabex.custom.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 按固定间隔自动翻页的ViewPager
 *
 */
public class AutoScrollViewPager extends ViewPager {

	long interval = 1500;
	private boolean isAutoScroll = false;
	final AutoScrollHandler handler = new AutoScrollHandler(this);

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Clearing pending messages first stops repeated calls from running two loops at once.
		handler.removeMessages(AutoScrollHandler.SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(AutoScrollHandler.SCROLL_WHAT, interval);
	}

	/** 滚动到下一页，最后一页之后回到第一页 */
	void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		// Past the last page it jumps to 0 without animation; with 3 pages, page 2 goes to 0.
		if (next >= adapter.getCount()) {
			setCurrentItem(0, false);
		} else {
			setCurrentItem(next, true);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoScroll) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeMessages(AutoScrollHandler.SCROLL_WHAT);
		super.onDetachedFromWindow();
	}
}
