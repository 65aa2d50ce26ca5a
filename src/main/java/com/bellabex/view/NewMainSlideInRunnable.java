/*
 * Starts hideAnimation on the main button layout unless mapFlag is already set; once mapFlag is
 * true it does nothing.
 */
package com.bellabex.view;

class NewMainSlideInRunnable implements Runnable {
    final NewMainActivity activity;

    NewMainSlideInRunnable(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.mapFlag) {
            activity.mainButtonLayout.startAnimation(activity.hideAnimation);
        }
    }
}
