/*
 * Click handler that forwards its bound AppointmentSlot to the adapter's view through
 * onSlotSelected.
 */
package com.bellabex.car.choosetime;

import android.view.View;

class SlotClickListener
    implements android.view.View.OnClickListener
{

    final AppointmentTimeAdapter adapter;
    /**
     * Fixed per instance, so each clickable slot needs its own listener.
     */
    final AppointmentSlot slot;

    SlotClickListener(AppointmentTimeAdapter AppointmentTimeAdapter1, AppointmentSlot AppointmentSlot1)
    {
        adapter = AppointmentTimeAdapter1;
        slot = AppointmentSlot1;
    }

    public void onClick(View view)
    {
        adapter.view.onSlotSelected(slot);
    }
}
