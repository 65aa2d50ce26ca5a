/*
 * Frame listener that places SlideSelectView's slide object at startToAnimateX minus the current
 * animated offset and then invalidates the view.
 */
package com.bellabex.custom.view;

import android.animation.ValueAnimator;

/**
 * 控件滑动的动画监听
 * 
 *
 */
class SlideSelectOffsetListenerAlt implements ValueAnimator.AnimatorUpdateListener {	
	
	final SlideSelectView view;

	SlideSelectOffsetListenerAlt(SlideSelectView view) {
		this.view = view;
	}

	public void onAnimationUpdate(ValueAnimator animation) {
		Float f = (Float) animation.getAnimatedValue();
		
		// intValue drops the fraction, e.g. start 120 and value 30.9 put the object at 90.
		view.slideObjectX =( (int) (view.startToAnimateX - f.intValue()));
		
		view.invalidate();
	}
	
}
