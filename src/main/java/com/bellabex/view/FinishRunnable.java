/*
 * Finishes the GuideActivity that belongs to the given GuideStartClickListener.
 */
package com.bellabex.view;

class FinishRunnable implements Runnable {
    final GuideStartClickListener guideListener;

    FinishRunnable(final GuideStartClickListener guideListener) {
        super();
        this.guideListener = guideListener;
    }


    @Override
    public void run() {
        guideListener.activity.finish();
    }
}
