/*
 * Clears the activity's image cache off the UI thread and reports back through runOnUiThread.
 */
package com.bellabex.view;

class MoreClearCacheThread extends Thread {
    final MoreClickListener clickListener;

    MoreClearCacheThread(MoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            clickListener.activity.imageCache.clear();
        } catch (Exception e) {
            // The return does not skip finally, so a failure posts both the failure toast and the
            // done runnable; a success posts only the done runnable.
            clickListener.activity.runOnUiThread(new MoreClearCacheFailedRunnable(this));
            return;
        } finally {
            clickListener.activity.runOnUiThread(new MoreClearCacheDoneRunnable(this));
        }
    }
}
