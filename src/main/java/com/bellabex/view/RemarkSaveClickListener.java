/*
 * Handles taps on the remark editor. Back closes the screen with no result. Save returns the typed
 * text to the caller under the "remark" extra with RESULT_OK, and stores it in the user's
 * preferences, before closing.
 */
package com.bellabex.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellabex.car.session.AccountPreferences;

class RemarkSaveClickListener implements View.OnClickListener {
    final EditRemarkActivity activity;

    RemarkSaveClickListener(final EditRemarkActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClick(final View view) {

        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.saveButton) {
            final Intent intent = new Intent();
            final String remark = activity.remarkEdit.getText().toString();
            intent.putExtra("remark", remark);
            // setResult has to come before finish so the caller receives the remark. Only text
            // that isNewRemark accepts is added, which keeps repeats out of the stored list.
            activity.setResult(Activity.RESULT_OK, intent);
            final AccountPreferences preferences = activity.currentUser.getBehavior();
            if (preferences.isNewRemark(remark)) {
                preferences.addRemark(remark);
            }
            activity.finish();
        }
    }
}
