/*
 * Holds the time label TextView for one item, alongside its owning adapter.
 */
package com.bellabex.car.choosetime;

import android.widget.TextView;

class TimeViewHolder
{

    final AppointmentTimeAdapter adapter;
    public TextView label;

    TimeViewHolder(AppointmentTimeAdapter AppointmentTimeAdapter1)
    {
        adapter = AppointmentTimeAdapter1;
    }
}
