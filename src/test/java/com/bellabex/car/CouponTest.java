package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.view.ActivityExchangeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older coupon screens: the tabbed coupons list the usable ones and lead to the exchange, choosing a coupon returns it, the plain coupon list opens and closes. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void theCouponTabsListTheUsableCoupons() throws Exception {
        UserAccount user = TestBackend.logIn("13900000932");

        ActivityController<CouponActivity> controller = Robolectric.buildActivity(CouponActivity.class).setup();
        Screens.run(500);
        // Only the intent that button_right starts is checked. The exchange screen itself is never
        // run.
        controller.get().findViewById(R.id.button_right).performClick();
        assertEquals(ActivityExchangeActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // a code exchanged there; back on this screen the lists load again
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR10"));
        // Pause then resume plays the return to this screen, which reloads the lists. Without it
        // the new coupon would not show.
        CouponActivity coupons = controller.pause().resume().get();
        Screens.run(1000);
        List<String> texts = Screens.texts(coupons);
        assertTrue(texts.toString(), texts.contains("兑换码 CAR10 兑换的10元优惠券"));
        // The coupon's value shows as a float with one decimal.
        assertTrue(texts.toString(), texts.contains("10.0"));

        ViewPager pager = (ViewPager) coupons.findViewById(R.id.coupon_pager);
        coupons.findViewById(R.id.unuseable_coupon).performClick();
        // Tab clicks move the pager: page 1 is the unusable coupons, page 0 the usable ones.
        assertEquals(1, pager.getCurrentItem());
        coupons.findViewById(R.id.useable_coupon).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void choosingACouponReturnsIt() throws Exception {
        UserAccount user = TestBackend.logIn("13900000933");
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR20"));

        ChooseCouponActivity choose = Robolectric.buildActivity(ChooseCouponActivity.class).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.choosecoupon_list);
        // The list has no adapter until the coupons arrive from the server, so null means still
        // loading.
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            Screens.run(100);
        }
        Screens.run(200);
        assertTrue(Screens.texts(choose).toString(), Screens.texts(choose).contains("20.0"));
        // Passes the adapter's id for row 0, so that voucher_id in the result can be matched
        // against it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));

        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        // The -1 default means the extra is missing; the result must carry the same id the list
        // gave.
        assertEquals(list.getAdapter().getItemId(0), result.getLongExtra("voucher_id", -1));
        // 20 is the CAR20 coupon's value. It is compared as a float within 0.001.
        assertEquals(20f, result.getFloatExtra("voucher_price", -1), 0.001);
    }

    @Test
    public void theCouponListOpensWithItsTitleAndCloses() throws Exception {
        TestBackend.logIn("13900000934");
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        Screens.run(500);
        assertTrue(Screens.texts(list).contains(list.getString(R.string.coupon_my_coupon)));
        list.backButton.performClick();
        assertTrue(list.isFinishing());
    }
}
