/*
 * Robolectric tests of ChooseAppointmentTimeActivity, each starting TestBackend first. The first
 * test opens the chooser with coordinate, type and child-type extras and waits until its ViewPager
 * has an adapter. It then visits pages in order, using firstOpenSlot to find the first enabled
 * row, and taps it. It checks for RESULT_OK and an EXTRA_TIME Date that lies in the future and
 * matches the row's label. The second test only creates the activity, passes onResult a parsed
 * response with an empty appointmentList, and checks that the loading view is GONE.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.server.data.AppointmentTimeData;
import com.bellabex.util.DateUtils;

import java.util.Date;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The appointment time chooser loads the server's slots and returns the one the user taps; with no slots it stops loading. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAppointmentTimeTest {

    /**
     * Depth-first search for the first enabled row, or null if none. The ListView test must come
     * before the ViewGroup one because a ListView is also a ViewGroup. A ListView's rows are built
     * through its adapter, so rows not laid out yet are still checked, while other groups are
     * searched child by child.
     */
    private static View firstOpenSlot(View view) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View slot = list.getAdapter().getView(i, null, list);
                if (slot.isEnabled()) {
                    return slot;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View slot = firstOpenSlot(((ViewGroup) view).getChildAt(i));
                if (slot != null) {
                    return slot;
                }
            }
        }
        return null;
    }

    @Test
    public void chooseAnAppointmentTimeSlotReturnsItsTime() throws Exception {
        TestBackend.start();
        Intent intent = new Intent().putExtra(ChooseAppointmentTimeActivity.EXTRA_COORDINATE, "30.2743,120.1553")
                .putExtra(ChooseAppointmentTimeActivity.EXTRA_TYPE, 0)
                .putExtra(ChooseAppointmentTimeActivity.EXTRA_CHILD_TYPE, 0);
        ChooseAppointmentTimeActivity choose = Robolectric.buildActivity(ChooseAppointmentTimeActivity.class, intent)
                .setup().get();
        ViewPager pager = (ViewPager) choose.findViewById(R.id.create_orders_chooseappointmenttime_vp);
        // Polls at most 50 rounds of 100 ms. The loop ends as soon as an adapter is set; if none
        // ever appears, getCount below throws.
        for (int i = 0; i < 50 && pager.getAdapter() == null; i++) {
            Screens.run(100);
        }
        Screens.run(300);

        View slot = null;
        // Each page is made current and given time to run before it is searched, and the loop
        // stops at the first page that yields a slot.
        for (int page = 0; page < pager.getAdapter().getCount() && slot == null; page++) {
            pager.setCurrentItem(page);
            Screens.run(100);
            slot = firstOpenSlot(pager);
        }
        assertNotNull(slot);
        // The label is read before the click, because the click finishes the activity.
        String label = ((TextView) slot.findViewById(R.id.appointment_time_label)).getText().toString();
        slot.performClick();

        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Date time = (Date) shadowOf(choose).getResultIntent().getSerializableExtra(ChooseAppointmentTimeActivity.EXTRA_TIME);
        assertTrue(time.after(new Date()));
        // The label must begin with DateUtils.formatTime of the returned Date, so the row's text
        // and its value stay in step.
        assertTrue(label.startsWith(DateUtils.formatTime(time)));
    }

    @Test
    public void anEmptySlotListEndsTheLoadingView() throws Exception {
        TestBackend.start();
        Intent intent = new Intent().putExtra(ChooseAppointmentTimeActivity.EXTRA_COORDINATE, "30.2743,120.1553");
        ChooseAppointmentTimeActivity choose = Robolectric.buildActivity(ChooseAppointmentTimeActivity.class, intent)
                .create().get();
        AppointmentTimeData empty = new AppointmentTimeData();
        empty.parseResponse(new JSONObject("{\"ret\":0,\"data\":{\"appointmentList\":[]}}"));
        choose.onResult(empty, null);
        assertEquals(View.GONE, choose.findViewById(R.id.container_loading).getVisibility());

        ViewPager pager = (ViewPager) choose.findViewById(R.id.create_orders_chooseappointmenttime_vp);
        for (int i = 0; i < 50 && pager.getAdapter() == null; i++) {
            Screens.run(100); // the screen's own request is answered before the test ends
        }
    }
}
