/*
 * Drives the meal-card purchase screen against the test backend for a user whose balance is set to
 * 100. Tapping buy before picking a card must show a toast and open no popup. Picking a card and
 * confirming must instead start the recharge screen and keep the purchase screen open. The backend
 * must still hold a balance of 100 and no voucher.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying a meal card: none chosen is refused; a balance short of its price sends the user to recharge and buys nothing. */
@RunWith(RobolectricTestRunner.class)
public class MealCardShortBalanceTest {

    @Test
    public void aShortBalanceOpensRechargeAndBuysNothing() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000971";
        // The balance is set before the login so the account the screen loads already holds 100;
        // the final balance check compares against this same figure.
        server.setBalance(phone, 100);
        UserAccount user = TestBackend.logIn(phone);
        NewBuyMealCardActivity buy = Robolectric.buildActivity(NewBuyMealCardActivity.class).setup().get();
        Screens.run(1500);
        buy.findViewById(R.id.go_buy).performClick();
        assertEquals("请选择套餐类型", ShadowToast.getTextOfLatestToast());
        // No popup yet shows the empty choice was stopped before the confirm popup that the second
        // tap relies on.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        ListView cards = ((PullToRefreshListView) buy.findViewById(R.id.card_list)).getRefreshableView();
        // Selects the row at list position 1 with no view, so the buy tap after it finds a card
        // chosen.
        cards.performItemClick(null, 1, 0);
        buy.findViewById(R.id.go_buy).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_confirm).performClick();
        // Polls in 100 ms steps, at most 50 times (about 5 s), until the screen starts an
        // activity; peek leaves the intent in place for getNextStartedActivity below.
        for (int i = 0; i < 50 && shadowOf(buy).peekNextStartedActivity() == null; i++) {
            Screens.run(100);
        }

        Intent next = shadowOf(buy).getNextStartedActivity();
        assertEquals(RechargeActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        // A balance still at 100 and an empty voucher list from the backend together show that
        // nothing was bought.
        assertEquals(100, server.getBalance(phone), 0.001);
        assertEquals(0, ((GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0))).getVouchers().size());
    }
}
