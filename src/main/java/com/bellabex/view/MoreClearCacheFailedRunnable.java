/*
 * Posted to the UI thread when clearing the image cache throws, this shows a failure toast on the
 * activity.
 */
package com.bellabex.view;

import com.bellabex.util.ToastUtil;

class MoreClearCacheFailedRunnable implements Runnable {
    final MoreClearCacheThread thread;

    MoreClearCacheFailedRunnable(MoreClearCacheThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        ToastUtil.show("清理失败!", thread.clickListener.activity);
    }
}
