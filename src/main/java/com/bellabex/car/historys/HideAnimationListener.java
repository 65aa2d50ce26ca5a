/*
 * Animation callback that sets the fragment's remark layout to GONE when the animation ends, so it
 * stays visible while animating and then gives up its space.
 */
package com.bellabex.car.historys;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final TransactionStateFragmentFromHIstory fragment;
	
	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.remarkLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
	
	HideAnimationListener(final TransactionStateFragmentFromHIstory fragment) {
		this.fragment = fragment;
	}

}
