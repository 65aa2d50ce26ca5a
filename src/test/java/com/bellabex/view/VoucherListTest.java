/*
 * Redeems code CAR10 directly on the server, before any screen opens, then opens the vouchers
 * screen and expects its texts to show the redeemed 10-yuan voucher. The whole text dump is the
 * assertion message, so a failure shows what was actually listed.
 */
package com.bellabex.view;

import static org.junit.Assert.assertTrue;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My vouchers: the usable tab lists the vouchers the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class VoucherListTest {

    @Test
    public void myVouchersListsTheUsersVouchers() throws Exception {
        TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000124");
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR10"));

        VoucherActivity vouchers = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        // One fixed wait instead of a polling loop, so the list has to load within it.
        Screens.run(1500);

        String texts = Screens.texts(vouchers).toString();
        assertTrue(texts, texts.contains("兑换码 CAR10 兑换的10元优惠券"));
    }
}
