/*
 * Animator listener that only clears SlideSelectView's isAnimating flag when an animation ends;
 * cancel, repeat and start are ignored, and no position callback is made.
 */
package com.bellabex.custom.view;

import android.animation.Animator;

/**
 * 选择位置滑动结束后，修改动画flag
 * 
 *
 */
class SlideSelectFlagResetListener implements Animator.AnimatorListener {

	final SlideSelectView view;
	
	SlideSelectFlagResetListener(SlideSelectView view) {
		this.view = view;
	}
	
	public void onAnimationCancel(Animator animation) {
		
	}

	public void onAnimationEnd(Animator animation) {
		this.view.isAnimating = false;
	}

	public void onAnimationRepeat(Animator animation) {

	}

	public void onAnimationStart(Animator animation) {

	}

}
