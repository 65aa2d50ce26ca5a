/*
 * Handles the login screen's two buttons. One requests an SMS code for the typed mobile number;
 * the other sends the number, the code and a device identifier to log in. Only the login request
 * is given the activity as its result listener.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.bellabex.car.httpaction.LoginHttpAction;
import com.bellabex.car.login.GetSmsCodeHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.util.ToastUtil;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity, so a click on any other view does nothing.
        if (v == activity.sendCodeButton) {
            String mobile = activity.phoneEdit.getText().toString();
            // The number is sent as typed. LoginTextWatcher enables this button only while the
            // text passes the mobile-number check.
            GetSmsCodeHttpAction getSmsCodeHttpAction = new GetSmsCodeHttpAction(mobile);
            HttpRequester.getInstance().send(getSmsCodeHttpAction);
        } else if (v == activity.loginButton) {
            String authCode = activity.codeEdit.getText().toString();
            // An empty code shows a toast and sends nothing.
            if (authCode.length() < 1) {
                ToastUtil.show(R.string.empty_auth_code_error, activity);
                return;
            }
            String mobile = activity.phoneEdit.getText().toString();
            String imei = "";
            TelephonyManager phoneManager;
            try {
                phoneManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                imei = phoneManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
                imei = "" + System.currentTimeMillis();
            }
            LoginHttpAction loginHttpAction = new LoginHttpAction(mobile, authCode, imei);
            // The activity receives the login result as listener.
            loginHttpAction.setListener(activity);
            HttpRequester.getInstance().send(loginHttpAction);
        }
    }
}
