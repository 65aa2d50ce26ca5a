/*
 * Redeems an exchange code on the server for the logged-in user, opens the voucher chooser with
 * wash_type 0, and waits for its list to load. It then clicks a list position and reads the extras
 * the chooser returns.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.model.UserAccount;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a voucher for an order: the screen lists the user's usable vouchers and returns the one clicked. */
@RunWith(RobolectricTestRunner.class)
public class ChooseVoucherTest {

    @Test
    public void chooseAVoucherForTheOrder() throws Exception {
        UserAccount user = TestBackend.logIn("13900000804");
        // The voucher comes from redeeming CAR10 straight through the backend, not through the
        // exchange screen.
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR10"));

        Intent open = new Intent(Intent.ACTION_MAIN).putExtra("wash_type", 0);
        ChooseVoucherActivity choose = Robolectric.buildActivity(ChooseVoucherActivity.class, open).setup().get();
        Screens.run(1500);
        String texts = Screens.texts(choose).toString();
        assertTrue(texts, texts.contains("兑换码 CAR10 兑换的10元优惠券"));

        ListView list = ((PullToRefreshListView) choose.findViewById(R.id.my_voucher_list)).getRefreshableView();
        // A null view is passed, so only the position and id reach the chooser's item listener.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        // The price comes back as the float 10, and the description holds it in Java's float form,
        // 10.0, followed by the voucher wording.
        assertEquals(10f, result.getFloatExtra("voucher_price", -1), 0.001f);
        assertEquals("10.0元优惠券", result.getStringExtra("voucher_description"));
        assertTrue(result.getLongExtra("voucher_id", -1) > 0);
    }
}
