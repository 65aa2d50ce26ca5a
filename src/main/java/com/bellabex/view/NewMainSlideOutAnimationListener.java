/*
 * Animation listener that clears mapFlag when its animation starts. When the animation ends in
 * page state 0, it sets the button layout's final visibility.
 */
package com.bellabex.view;

import android.view.View;
import android.view.animation.Animation;

class NewMainSlideOutAnimationListener implements Animation.AnimationListener {
    final NewMainActivity activity;

    NewMainSlideOutAnimationListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // In any other page state the layout keeps whatever visibility it had.
        if (activity.pageState == 0) {
            // This VISIBLE is overridden just below, so the result depends only on
            // bottomButtonVisible: true leaves the layout visible and false hides it.
            activity.mainButtonLayout.setVisibility(View.VISIBLE);
            if (activity.bottomButtonVisible) {
                activity.mainButtonLayout.setVisibility(View.VISIBLE);
            } else {
                activity.mainButtonLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {
        activity.mapFlag = false;

    }
}
