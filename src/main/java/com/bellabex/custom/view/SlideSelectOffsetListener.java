/*
 * On each animation frame, moves SlideSelectView's slide object to startToAnimateX minus the
 * animated offset and redraws.
 */
package com.bellabex.custom.view;

import android.animation.ValueAnimator;

/**
 * 控件滑动的动画监听
 * 
 *
 */
class SlideSelectOffsetListener implements ValueAnimator.AnimatorUpdateListener {

	final SlideSelectView view;
	
	SlideSelectOffsetListener(SlideSelectView view) {
		this.view = view;
	}

	public void onAnimationUpdate(ValueAnimator animation) {
		Float f = (Float) animation.getAnimatedValue();
		
		// The offset is truncated to int, e.g. start 300 and value 42.7 give x 258.
		this.view.slideObjectX =( (int) (this.view.startToAnimateX - f.intValue()));
		
		this.view.invalidate();
	}
	
}
