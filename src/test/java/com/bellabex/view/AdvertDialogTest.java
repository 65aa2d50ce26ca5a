/*
 * Opens the advert dialog from the main screen's shop button and clicks through every page of its
 * view pager. On each page it clicks the advert image of every child the pager currently holds and
 * takes the started intent. It records that intent's component class, or its data string when the
 * intent has no component. The recorded set must equal six expected targets, and an exchange
 * advert must carry its exchange code.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.CreateWashCarOrderActivity;
import com.bellabex.car.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's shop button shows the server's adverts, and a click on each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvertDialogTest {

    @Test
    public void eachAdvertOpensItsScreen() throws Exception {
        TestBackend.logIn("13900000072");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.shopButton).performClick();
        Screens.run(500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager adverts = (ViewPager) dialog.findViewById(R.id.dialogAdViewPager);
        assertEquals(6, adverts.getAdapter().getCount());
        Set<String> opened = new HashSet<String>();
        for (int i = 0; i < adverts.getAdapter().getCount(); i++) {
            // Switches without animation, so the page is current before its children are clicked.
            adverts.setCurrentItem(i, false);
            // The pager keeps neighbouring pages as children too, so some adverts are clicked more
            // than once; the set absorbs the repeats.
            for (int c = 0; c < adverts.getChildCount(); c++) {
                adverts.getChildAt(c).findViewById(R.id.advertisement_image).performClick();
                Intent started = shadowOf(main).getNextStartedActivity();
                // An intent without a component is a web advert, so its data string stands in for
                // the screen.
                String screen = started.getComponent() == null ? started.getDataString() : started.getComponent().getClassName();
                opened.add(screen);
                if (ActivityExchangeActivity.class.getName().equals(screen)) {
                    assertEquals("CAR10", started.getStringExtra("exchange_code"));
                }
            }
        }
        // Six distinct targets, one for each of the six adverts counted above.
        assertEquals(new HashSet<String>(Arrays.asList("http://www.washservice.example/introduce/intro_washcar.html",
                NewRechargeVoucherActivtiy.class.getName(), ActivityExchangeActivity.class.getName(),
                ShareActivity.class.getName(), CreateWashCarOrderActivity.class.getName(),
                NewBuyMealCardActivity.class.getName())), opened);
    }
}
