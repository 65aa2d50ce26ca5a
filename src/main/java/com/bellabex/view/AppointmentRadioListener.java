/*
 * Moves the appointment ViewPager to whichever tab was checked, and stores that tab's label as the
 * selected time.
 */
package com.bellabex.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class AppointmentRadioListener implements
                                RadioGroup.OnCheckedChangeListener {
    final ChooseAppointmentTimeActivity activity;

    AppointmentRadioListener(final ChooseAppointmentTimeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Finds the checked tab by a linear scan of the group's children, so the child's index
        // becomes the page number. If no child has checkedId, for example -1 after the group is
        // cleared, neither the page nor selectedTime changes.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                activity.viewPager.setCurrentItem(i);
                activity.selectedTime = ((RadioButton) group.getChildAt(i)).getText()
                                        .toString();
            }
        }
    }
}
