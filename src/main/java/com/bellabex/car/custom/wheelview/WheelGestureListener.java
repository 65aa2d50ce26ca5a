/*
 * Turns touch gestures into WheelView scrolling. Drags scroll the wheel directly. A fling starts
 * the shared scroller and posts message 0 so the animation handler steps it. A touch while
 * scrolling stops the scroller and clears pending messages.
 */
package com.bellabex.car.custom.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheelView;

	WheelGestureListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	public boolean onDown(MotionEvent e) {
		if (wheelView.isScrollingPerformed) {
			wheelView.scroller.forceFinished(true);
			wheelView.clearMessages();
			return true;
		}
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The fling starts from the wheel's absolute pixel position: item 3 at height 40 with
		// offset 5 gives 125.
		wheelView.lastScrollY = wheelView.currentItem
				* wheelView.getItemHeight() + wheelView.scrollingOffset;
		int maxY = (wheelView.isCyclic) ? 0x7FFFFFFF : wheelView.adapter.getItemsCount()
				* wheelView.getItemHeight();
		int minY = (wheelView.isCyclic) ? -maxY : 0;
		wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY
				/ 2, 0, 0, minY, maxY);
		wheelView.setNextMessage(0);
		return true;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		wheelView.startScrolling();
		wheelView.doScroll((int) -distanceY);
		return true;
	}
}
