/*
 * Logs a user in on a fresh test backend, opens the recharge-voucher screen and waits for the
 * 300-yuan tier to be listed, then clicks the fourth tier row to open its pay dialog. Confirming
 * before a pay option is picked must give a toast and leave the server with no trade for the
 * phone. After choosing pay_option_10 and confirming, the server's trade is marked paid, and the
 * balance must then hold the tier amount plus its present.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The voucher-card screen's recharge tiers: paying needs a pay method, and a tier is paid as a recharge of its amount (with its present). */
@RunWith(RobolectricTestRunner.class)
public class VoucherCardRechargeTest {

    @Test
    public void aRechargeTierNeedsAPayMethodAndIsPaidAsARecharge() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000978";
        TestBackend.logIn(phone);
        NewRechargeVoucherActivtiy buy = Robolectric.buildActivity(NewRechargeVoucherActivtiy.class).setup().get();
        ListView cards = ((PullToRefreshListView) buy.findViewById(R.id.card_list)).getRefreshableView();
        // Polls for up to 50 rounds of Screens.run(100) and stops early once the tier text
        // appears; if it never appears the click below still runs and later checks fail.
        for (int i = 0; i < 50 && !Screens.texts(buy).contains("充300元"); i++) {
            Screens.run(100);
        }
        // Item positions include the pull-to-refresh list's header views, so the header count plus
        // 3 is the fourth tier row.
        cards.performItemClick(null, cards.getHeaderViewsCount() + 3, 0);
        // The latest dialog must exist and also contain pay_option_10, so a dialog shown earlier
        // does not end the wait.
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.pay_option_10) == null); i++) {
            Screens.run(100);
        }
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.confirm_pay_button).performClick();
        assertEquals("请选择购买方式", ShadowToast.getTextOfLatestToast());
        // No trade number shows that the refused confirm never reached the server.
        assertNull(server.getLastTradeNo(phone));

        pay.findViewById(R.id.pay_option_10).performClick();
        pay.findViewById(R.id.confirm_pay_button).performClick();
        // The trade is created on the server after the click, so this waits up to 100 rounds for
        // its number.
        for (int i = 0; i < 100 && server.getLastTradeNo(phone) == null; i++) {
            Screens.run(100);
        }
        server.markPaid(server.getLastTradeNo(phone));
        // 300 + 50 = 350, compared with a 0.001 tolerance because the balance is a double.
        assertEquals(300 + 50, server.getBalance(phone), 0.001);
    }
}
