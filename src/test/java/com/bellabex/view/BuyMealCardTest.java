/*
 * Buys a meal card from a preset balance and checks the money and the vouchers on the server. The
 * test sets the balance before login and clicks position 1 of the card list. It presses buy,
 * accepts the confirmation popup and polls until the screen finishes. The balance must fall from
 * 300 to 61, and the voucher list must hold ten vouchers.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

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
import org.robolectric.RuntimeEnvironment;

/** A meal card bought from the balance: the server takes its price and issues its wash vouchers. */
@RunWith(RobolectricTestRunner.class)
public class BuyMealCardTest {

    @Test
    public void aMealCardBoughtFromTheBalanceIssuesItsVouchers() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000122";
        // Set before login, so the account already has 300 when the screen loads.
        server.setBalance(phone, 300);
        UserAccount user = TestBackend.logIn(phone);
        NewBuyMealCardActivity buy = Robolectric.buildActivity(NewBuyMealCardActivity.class).setup().get();
        Screens.run(1500);
        ListView cards = ((PullToRefreshListView) buy.findViewById(R.id.card_list)).getRefreshableView();
        // The click goes to the pull-to-refresh view's inner list, at adapter position 1.
        cards.performItemClick(null, 1, 0);
        buy.findViewById(R.id.go_buy).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.popup_confirm).performClick();
        for (int i = 0; i < 50 && !buy.isFinishing(); i++) {
            Screens.run(100);
        }

        assertTrue(buy.isFinishing());
        // 300 − 61 = 239 was taken for the card at that position; the tolerance allows for a
        // floating-point balance.
        assertEquals(61, server.getBalance(phone), 0.001);
        GetVoucherListResult vouchers = (GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0));
        // Ten vouchers were issued for the card in the list fetched with type 0.
        assertEquals(10, vouchers.getVouchers().size());
    }
}
