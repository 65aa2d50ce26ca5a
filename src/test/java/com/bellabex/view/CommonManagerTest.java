/*
 * Opens the main screen, opens its drawer and follows the common-info entry to the hub. It then
 * clicks the hub's two entries and checks which activity each one starts.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The common-info hub, opened from the main screen's drawer: its entries open my cars and my addresses. */
@RunWith(RobolectricTestRunner.class)
public class CommonManagerTest {

    @Test
    public void theHubOpensMyCarsAndMyAddresses() throws Exception {
        TestBackend.logIn("13900000920");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.menuButton).performClick();
        main.findViewById(R.id.commonAddressLayout).performClick();
        // The hub is built from the intent the main screen started when the entry was clicked.
        CommonManagerActivity hub = (CommonManagerActivity) Screens.next(main);

        // set_locationserv must start CommonCarActivity and layout_suggest CommonAddressActivity;
        // getNextStartedActivity removes each intent, so the second check sees only the second
        // start.
        hub.findViewById(R.id.set_locationserv).performClick();
        assertEquals(CommonCarActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.layout_suggest).performClick();
        assertEquals(CommonAddressActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
