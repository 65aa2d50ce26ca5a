/*
 * Handler bound to GuideActivity that adds no message handling of its own.
 */
package com.bellabex.view;

import android.os.Handler;
import android.os.Message;

class GuideHandler extends Handler {

    final GuideActivity activity;

    GuideHandler(final GuideActivity activity) {
        // The no-argument Handler constructor ties this handler to the Looper of the thread that
        // creates it.
        super();
        this.activity = activity;
    }


    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
    }
}
