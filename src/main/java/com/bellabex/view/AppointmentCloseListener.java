/*
 * Closes ChooseAppointmentTimeActivity when its back button is tapped and ignores every other
 * view.
 */
package com.bellabex.view;

import android.view.View;

class AppointmentCloseListener implements View.OnClickListener {
    final ChooseAppointmentTimeActivity activity;

    AppointmentCloseListener(final ChooseAppointmentTimeActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClick(final View view) {
        if (view == activity.backButton) {
            activity.finish();
        }
    }
}
