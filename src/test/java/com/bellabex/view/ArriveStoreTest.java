/*
 * Steps through the in-store flow from the main screen. The arrive button puts the store list
 * fragment in the container. A store's enter button opens its detail screen, and a service's
 * action button opens the confirm screen. Each step waits on Screens.run, so loaded rows and
 * started activities are in place before the next lookup.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.arrivestore.ArriveStoreConfirmOrderActivity;
import com.bellabex.car.arrivestore.ArriveStoreDetailActivity;
import com.bellabex.car.arrivestore.ArriveStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-store service: the stores list, a store's services, and the confirm screen of one of them. */
@RunWith(RobolectricTestRunner.class)
public class ArriveStoreTest {

    @Test
    public void aStoreServiceLeadsToTheConfirmScreen() throws Exception {
        // Only the backend is started; this flow runs without a logged-in user.
        TestBackend.start();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.arriveButton).performClick();
        Screens.run(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof ArriveStoreFragment);

        ListView stores = (ListView) main.findViewById(android.R.id.list);
        // Child 1 is clicked next, so at least two rows must already be laid out.
        assertTrue(stores.getChildCount() > 1);
        stores.getChildAt(1).findViewById(R.id.btn_into_store).performClick();
        Activity detail = Screens.next(main);
        assertEquals(ArriveStoreDetailActivity.class, detail.getClass());
        Screens.run(300);

        ListView services = (ListView) detail.findViewById(R.id.service_list_view);
        assertTrue(services.getChildCount() > 0);
        services.getChildAt(0).findViewById(R.id.action_button).performClick();
        Activity confirm = Screens.next(detail);
        assertEquals(ArriveStoreConfirmOrderActivity.class, confirm.getClass());
    }
}
