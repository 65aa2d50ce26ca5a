package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.activity.AdvertiseAdapter;
import com.bellabex.view.ActivityExchangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The adverts screen lists the server's adverts, and a click on one opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseTest {

    @Test
    public void anAdvertOpensItsScreen() throws Exception {
        TestBackend.logIn("13900000941");
        AdvertiseActivity adverts = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        AdvertiseAdapter shown = adverts.adapter;
        for (int i = 0; i < 50 && adverts.adapter == shown; i++) {
            Screens.run(100);
        }
        assertEquals(6, adverts.adapter.getCount());

        ListView list = (ListView) ((ViewGroup) adverts.backButton.getParent()).getChildAt(1);
        list.performItemClick(null, 1, adverts.adapter.getItemId(1));
        Intent started = shadowOf(adverts).getNextStartedActivity();
        assertEquals(ActivityExchangeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAR10", started.getStringExtra("exchange_code"));
    }
}
