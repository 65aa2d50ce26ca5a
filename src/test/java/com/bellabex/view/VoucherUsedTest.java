/*
 * Sets everything up through server actions: it redeems CAR10, reads the voucher's id and places
 * an instant standard wash paid with that voucher. It then opens the vouchers screen, clicks its
 * header and expects the next screen to be VoucherUnuseActivty, polling until that screen lists
 * the voucher. Finally, list 0 on the server must be empty, which shows the voucher left the
 * usable list once the order used it.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My vouchers' header opens the used and expired vouchers, which list a voucher that paid for an order. */
@RunWith(RobolectricTestRunner.class)
public class VoucherUsedTest {

    @Test
    public void aVoucherUsedOnAnOrderIsListedAsUsed() throws Exception {
        UserAccount user = TestBackend.logIn("13900000925");
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR10"));
        // Takes the id of the first entry of list 0, the same list the last assertion expects to
        // be empty after the order.
        long voucherId = ((GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0))).getVouchers().get(0).getId();
        Transaction order = new Transaction();
        order.setType(0);
        order.setChildType(0);
        order.setAddress("西湖");
        order.setCoordiante("120.1551,30.2741");
        order.setCityCode("0571");
        order.setCarInfo("A12345", "浙", "大众 朗逸", "白");
        order.setVoucherId(voucherId);
        // The order is sent in instant mode, the mode that fill in WashOrderRulesTest turns off
        // before sending its bookings with start times.
        AppHolder.getInstance().setInstantMode(true);
        TestBackend.ask(new AddTransactionHttpAction(user, order));

        VoucherActivity vouchers = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        vouchers.findViewById(R.id.voucher_header_tv).performClick();
        // Screens.next gives the activity the header click started; the cast fails if some other
        // screen was opened.
        VoucherUnuseActivty used = (VoucherUnuseActivty) Screens.next(vouchers);
        for (int i = 0; i < 50 && !Screens.texts(used).contains("兑换码 CAR10 兑换的10元优惠券"); i++) {
            Screens.run(100);
        }

        assertTrue(Screens.texts(used).toString(), Screens.texts(used).contains("兑换码 CAR10 兑换的10元优惠券"));
        // A second read of list 0 after the screen check confirms on the server that the voucher
        // is no longer usable.
        assertEquals(0, ((GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0))).getVouchers().size());
    }
}
