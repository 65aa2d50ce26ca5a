/*
 * Click handler that closes the activity hosting an AppointmentTimeView, setting result code 22
 * first so the caller receives it.
 */
package com.bellabex.car.choosetime;

import android.view.View;

class FinishClickListener
    implements android.view.View.OnClickListener
{

    final AppointmentTimeView view;

    FinishClickListener(AppointmentTimeView AppointmentTimeView1)
    {
        view = AppointmentTimeView1;
    }

    public void onClick(View view1)
    {
        view.getActivity().setResult(22);
        view.getActivity().finish();
    }
}
