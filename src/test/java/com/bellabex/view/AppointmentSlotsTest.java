/*
 * Checks which appointment slots the time chooser enables for a two-hour wash. The test turns
 * instant mode off and books tomorrow's 10:00 slot twice on the server. It opens the chooser with
 * a coordinate, type 0 and child type 1, waits for the pager's adapter and moves to the second
 * page. A recursive helper finds a slot's row by matching the adapter item's exact start time. The
 * assertions then trace which hours stay open. Instant mode is restored after each test.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;
import com.bellabex.car.choosetime.AppointmentSlot;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The appointment chooser opens only the slots where the whole wash fits: none booked full, none past the day's last slot. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentSlotsTest {

    /**
     * Runs even when an assertion fails, undoing the setInstantMode(false) call made by the test.
     */
    @After
    public void backToInstantMode() {
        AppHolder.getInstance().setInstantMode(true);
    }

    /**
     * Returns tomorrow at the given hour with minutes, seconds and milliseconds zeroed, so it
     * compares equal to a slot's exact start time.
     */
    private static Date tomorrowAt(int hour) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTime();
    }

    /** The row the chooser shows for the slot starting at {@code time}. */
    private static View slotAt(View view, Date time) {
        // Scans the whole adapter rather than the laid-out children, so off-screen rows are found
        // too; it falls through to null when no item starts at that millisecond.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((AppointmentSlot) list.getAdapter().getItem(i)).getTime().getTime() == time.getTime()) {
                    return list.getAdapter().getView(i, null, list);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View slot = slotAt(((ViewGroup) view).getChildAt(i), time);
                if (slot != null) {
                    return slot;
                }
            }
        }
        return null;
    }

    @Test
    public void aTwoHourWashGetsOnlyTheSlotsItFits() throws Exception {
        UserAccount user = TestBackend.logIn("13900000962");
        AppHolder.getInstance().setInstantMode(false);
        for (int i = 0; i < 2; i++) {   // two bookings fill tomorrow's 10:00 slot
            Transaction booked = new Transaction();
            booked.setType(0);
            booked.setChildType(0);
            booked.setAddress("西湖");
            booked.setCoordiante("120.1551,30.2741");
            booked.setCityCode("0571");
            booked.setCarInfo("C3333" + i, "浙", "大众 朗逸", "白");
            booked.setStartTime(tomorrowAt(10));
            TestBackend.ask(new AddTransactionHttpAction(user, booked));
        }

        Intent intent = new Intent().putExtra(ChooseAppointmentTimeActivity.EXTRA_COORDINATE, "30.2743,120.1553")
                .putExtra(ChooseAppointmentTimeActivity.EXTRA_TYPE, 0)
                .putExtra(ChooseAppointmentTimeActivity.EXTRA_CHILD_TYPE, 1);   // the fine wash takes two hours
        ChooseAppointmentTimeActivity choose = Robolectric.buildActivity(ChooseAppointmentTimeActivity.class, intent)
                .setup().get();
        ViewPager pager = (ViewPager) choose.findViewById(R.id.create_orders_chooseappointmenttime_vp);
        // The slots arrive asynchronously and the pager gets its adapter only then, so this polls
        // up to 50 times in 100 ms steps.
        for (int i = 0; i < 50 && pager.getAdapter() == null; i++) {
            Screens.run(100);
        }
        // Page 1 holds tomorrow's slots, the day that every checked time below falls on.
        pager.setCurrentItem(1);
        Screens.run(300);

        assertFalse(slotAt(pager, tomorrowAt(10)).isEnabled());   // booked full
        assertFalse(slotAt(pager, tomorrowAt(9)).isEnabled());    // its second hour is full
        // A wash at 8:00 needs the 8:00 and 9:00 slots and one at 11:00 needs 11:00 and 12:00;
        // none of these is booked, so both are enabled.
        assertTrue(slotAt(pager, tomorrowAt(8)).isEnabled());
        assertTrue(slotAt(pager, tomorrowAt(11)).isEnabled());
        assertTrue(slotAt(pager, tomorrowAt(18)).isEnabled());    // 18:00 - 20:00, the day's last two slots
        assertFalse(slotAt(pager, tomorrowAt(19)).isEnabled());   // would run past the last slot

        // Clicking the last open slot returns its start time, and the wash length in hours,
        // through the result intent.
        slotAt(pager, tomorrowAt(18)).performClick();
        assertEquals(tomorrowAt(18), shadowOf(choose).getResultIntent()
                .getSerializableExtra(ChooseAppointmentTimeActivity.EXTRA_TIME));
        // serviceTime is 2 for child type 1, the two hours that the slot checks above assume.
        assertEquals(2, shadowOf(choose).getResultIntent().getIntExtra("serviceTime", 0));
    }
}
