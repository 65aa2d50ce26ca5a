/*
 * Runs on the UI thread after the image-cache clear ends and hides the loading indicator, reaching
 * the activity through the thread and its listener.
 */
package com.bellabex.view;

class MoreClearCacheDoneRunnable implements Runnable {
    final MoreClearCacheThread thread;

    MoreClearCacheDoneRunnable(MoreClearCacheThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.clickListener.activity.hideLoading();
    }
}
