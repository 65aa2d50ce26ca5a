/*
 * Click handler for the message center that closes the screen when the back button is pressed;
 * other views are ignored.
 */
package com.bellabex.view;

import android.view.View;

class MessageCenterClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        }

    }
}
