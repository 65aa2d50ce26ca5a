/*
 * Animator listener for SlideSelectView. When a slide animation ends, it passes currentPosition to
 * selectListener if one is set, and then clears isAnimating.
 */
package com.bellabex.custom.view;

import android.animation.Animator;

/**
 * 选择位置滑动结束后，回调
 * 
 *
 */
class SlideSelectEndCallbackListener implements Animator.AnimatorListener {
	
	final SlideSelectView view;
	
	SlideSelectEndCallbackListener(SlideSelectView view) {
		this.view = view;
	}

	public void onAnimationCancel(Animator animation) {
		
	}

	public void onAnimationEnd(Animator animation) {
		// The callback runs before the flag is cleared, so inside onPositionSelected the view
		// still reads as animating.
		if (this.view.selectListener != null) {
			//调用绑定的回调
			this.view.selectListener.onPositionSelected(this.view.currentPosition);
		}
		//滑动动画flag
		this.view.isAnimating = false;
	}

	public void onAnimationRepeat(Animator animation) {

	}

	public void onAnimationStart(Animator animation) {

	}

}
