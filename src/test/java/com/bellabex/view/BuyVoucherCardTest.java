/*
 * Buys a wash-voucher card with an Alipay option and checks what the server kept when the payment
 * does not go through. The test waits for the card list to fill past its header and footer rows
 * and clicks the first real card. It waits for the pay dialog to show its option, picks that
 * option and confirms, then polls for a toast. A cancel toast, a recorded trade number and an
 * empty voucher list together show that the pay record was made but no vouchers were issued.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A wash-voucher card bought with Alipay makes its pay record on the server; Alipay answers not paid, so no vouchers. */
@RunWith(RobolectricTestRunner.class)
public class BuyVoucherCardTest {

    @Test
    public void aCardThatAlipayDoesNotPayIssuesNoVouchers() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000926";
        UserAccount user = TestBackend.logIn(phone);
        NewRechargeVoucherActivtiy buy = Robolectric.buildActivity(NewRechargeVoucherActivtiy.class).setup().get();
        ListView cards = ((PullToRefreshListView) buy.findViewById(R.id.card_list)).getRefreshableView();
        // The adapter count includes the header and footer rows, so cards are present only once
        // the count exceeds them.
        for (int i = 0; i < 50
                && cards.getAdapter().getCount() <= cards.getHeaderViewsCount() + cards.getFooterViewsCount(); i++) {
            Screens.run(100);
        }
        // Passing the header count as the position selects the first card after the headers.
        cards.performItemClick(null, cards.getHeaderViewsCount(), 0);
        // The dialog can be up before its layout holds the option, so the loop waits for both.
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.pay_option_10) == null); i++) {
            Screens.run(100);
        }
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_option_10).performClick();
        pay.findViewById(R.id.confirm_pay_button).performClick();
        // Allows twice as many steps as the other waits, and stops at the first toast.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Screens.run(100);
        }

        assertEquals(buy.getString(R.string.ali_pay_cancel_message), ShadowToast.getTextOfLatestToast());
        // A trade number on the server shows the pay record was created even though payment then
        // failed.
        assertNotNull(server.getLastTradeNo(phone));
        assertEquals(0, ((GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0))).getVouchers().size());
    }
}
