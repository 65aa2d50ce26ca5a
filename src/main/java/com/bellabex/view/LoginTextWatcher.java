package com.bellabex.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.bellabex.util.ValidationUtil;

class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTextChanged reacts to edits; this callback and beforeTextChanged do nothing.
     */
    @Override
    public void afterTextChanged(Editable arg0) {}

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {}

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // arg0 is the whole current text, so each keystroke re-checks the full number. The result
        // is also kept in loginInProgress.
        activity.loginInProgress = ValidationUtil.isMobileNumber(arg0.toString());
        if (activity.loginInProgress) {
            activity.sendCodeButton.setEnabled(true);
        } else {
            activity.sendCodeButton.setEnabled(false);
        }
    }
}
