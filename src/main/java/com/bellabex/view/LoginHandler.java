/*
 * Message handler bound to the login screen. handleMessage only defers to the base Handler, so no
 * message triggers any login behaviour.
 */
package com.bellabex.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
