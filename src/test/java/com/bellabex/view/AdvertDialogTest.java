package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's shop button shows the server's adverts, and a click on one opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvertDialogTest {

    @Test
    public void anAdvertOpensItsScreen() throws Exception {
        TestBackend.logIn("13900000072");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.shopButton).performClick();
        Screens.run(500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager adverts = (ViewPager) dialog.findViewById(R.id.dialogAdViewPager);
        assertEquals(3, adverts.getAdapter().getCount());
        adverts.getChildAt(0).findViewById(R.id.advertisement_image).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityExchangeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAR10", started.getStringExtra("exchange_code"));
    }
}
