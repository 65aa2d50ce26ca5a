/*
 * Starts showAnimation on the main button layout only while mapFlag is true; once mapFlag is
 * false, it does nothing.
 */
package com.bellabex.view;

class NewMainSlideOutRunnable implements Runnable {
    final NewMainActivity activity;

    NewMainSlideOutRunnable(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mapFlag) {
            activity.mainButtonLayout.startAnimation(activity.showAnimation);
        }
    }
}
