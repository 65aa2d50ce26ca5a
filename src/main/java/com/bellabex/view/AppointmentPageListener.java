/*
 * Keeps the time tab bar in step with swipes on the appointment ViewPager, and records the time
 * label of the page that is now shown.
 */
package com.bellabex.view;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class AppointmentPageListener implements ViewPager.OnPageChangeListener {
    final ChooseAppointmentTimeActivity activity;

    AppointmentPageListener(final ChooseAppointmentTimeActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // The page position is used directly as an index into tabButtons and into the group's
        // children, so both must list the tabs in page order.
        activity.timeTabGroup.check(((RadioButton) activity.tabButtons.get(position)).getId());
        // For example, selecting page 2 checks tabButtons[2] and stores the text of the group's
        // third child as selectedTime.
        activity.selectedTime = ((RadioButton) activity.timeTabGroup
                                .getChildAt(position)).getText()
                                .toString();
    }
}
