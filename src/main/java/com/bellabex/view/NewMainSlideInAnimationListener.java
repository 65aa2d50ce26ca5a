/*
 * Animation listener that sets mapFlag when its animation starts and hides the main button layout
 * when it ends.
 */
package com.bellabex.view;

import android.view.View;
import android.view.animation.Animation;

class NewMainSlideInAnimationListener implements Animation.AnimationListener {
    final NewMainActivity activity;

    NewMainSlideInAnimationListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mainButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Setting mapFlag here stops NewMainSlideInRunnable from starting hideAnimation and lets
        // NewMainSlideOutRunnable start showAnimation.
        activity.mapFlag = true;

    }
}
