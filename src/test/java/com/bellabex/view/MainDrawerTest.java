/*
 * Opens the main screen and its drawer, clicks six entries in turn and records the activity class
 * each one starts, then clicks the hotline. Each click's intent is removed from the shadow queue
 * with getNextStartedActivity, so the recorded list pairs one to one with the entries.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.historys.OrderHistoryActivity;
import com.bellabex.car.shopmall.views.MallMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's menu button opens the side drawer, its entries start their screens, and its hotline dials. */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    @Test
    public void theDrawerEntriesStartTheirScreens() throws Exception {
        TestBackend.logIn("13900000071");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.menuButton).performClick();
        // isShown confirms that the drawer content is visible before its entries are clicked.
        assertTrue(main.findViewById(R.id.drawerContent).isShown());

        // This order must match the expected class list below, entry by entry.
        int[] entries = {R.id.orderHistoryLayout, R.id.voucherLayout, R.id.rechargeLayout,
                R.id.messageCenterLayout, R.id.moreLayout, R.id.mallLayout};
        List<String> started = new ArrayList<String>();
        for (int entry : entries) {
            main.findViewById(entry).performClick();
            started.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(Arrays.asList(OrderHistoryActivity.class.getName(), VoucherActivity.class.getName(),
                NewRechargeVoucherActivtiy.class.getName(), MessageCenterActivity.class.getName(),
                MoreActivity.class.getName(), MallMainActivity.class.getName()), started);

        main.findViewById(R.id.hotlineLayout).performClick();   // the hotline dials the service number
        // The hotline starts an intent whose data is a tel: URI holding the service number.
        assertEquals("tel:4001234567", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
