/*
 * Callback contract for reacting when the user picks an appointment slot.
 */
package com.bellabex.car.choosetime;

public interface OnSlotSelectedListener
{
    public abstract void onSlotSelected(AppointmentSlot appointmentslot);
}
