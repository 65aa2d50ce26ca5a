/*
 * Checks the recharge screen's input rules and the amount that each kind of choice sends to the
 * server. refusal clears the toast shadow, presses pay and returns whatever toast then appeared,
 * so each check sees only its own message. After the refusals, a grid tier chosen after the typed
 * amount and, on a fresh screen, a fixed top button each create a trade on the test backend, which
 * markPaid credits to the balance.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The recharge amount: an own amount must be a number above 0 and the protocol agreed; a tier chosen after it pays the tier, a fixed amount pays that amount. */
@RunWith(RobolectricTestRunner.class)
public class RechargeAmountTest {

    /**
     * Resetting first matters: without it, a click that shows no toast would return the stale text
     * of an earlier refusal.
     */
    private static String refusal(RechargeActivityNew recharge) throws InterruptedException {
        ShadowToast.reset();
        recharge.findViewById(R.id.Button_apply).performClick();
        Screens.run(300);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anAmountNotAboveZeroIsRefusedAndATierChosenAfterAnOwnAmountPaysTheTier() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000970";
        server.setBalance(phone, 20);
        TestBackend.logIn(phone);
        RechargeActivityNew recharge = Robolectric.buildActivity(RechargeActivityNew.class).setup().get();
        Screens.run(1000);
        GridView amounts = (GridView) recharge.findViewById(R.id.gridview1);
        EditText own = (EditText) amounts.getChildAt(amounts.getCount() - 1).findViewById(R.id.number);

        // An own field left untouched is refused just like an empty one.
        assertEquals("请输入合法的金额", refusal(recharge));
        own.setText("");
        assertEquals(recharge.getString(R.string.enter_legal_amount), refusal(recharge));
        own.setText("0");
        assertEquals("请输入合法的金额", refusal(recharge));
        own.setText(".");
        assertEquals(recharge.getString(R.string.enter_legal_amount), refusal(recharge));
        own.setText("50");
        // One click here leads to the protocol refusal, so the box is checked before it.
        CheckBox agreed = (CheckBox) recharge.findViewById(R.id.rechargeaty_content_cb);
        agreed.performClick();
        assertEquals("请同意服务协议", refusal(recharge));
        // No refusal reached the server, so it holds no trade yet.
        assertNull(server.getLastTradeNo(phone));

        // Checks the agreement again, so the pay below is not refused.
        agreed.performClick();
        // Cell 1 is chosen after 50 was typed; the expected balance of 370, written as 20 + 300 +
        // 50, differs from the 70 that the typed 50 alone would give.
        amounts.performItemClick(amounts.getChildAt(1), 1, 1);
        Screens.run(300);
        recharge.findViewById(R.id.Button_apply).performClick();
        for (int i = 0; i < 50 && server.getLastTradeNo(phone) == null; i++) {
            Screens.run(100);
        }
        assertNotNull(server.getLastTradeNo(phone));
        server.markPaid(server.getLastTradeNo(phone));
        assertEquals(20 + 300 + 50, server.getBalance(phone), 0.001);

        // A new screen starts fresh; tierTrade keeps the last trade number so the loop can spot a
        // new trade by the change.
        RechargeActivityNew fixed = Robolectric.buildActivity(RechargeActivityNew.class).setup().get();
        Screens.run(1000);
        String tierTrade = server.getLastTradeNo(phone);
        fixed.findViewById(R.id.rechargeaty_top_bt2).performClick();
        fixed.findViewById(R.id.Button_apply).performClick();
        for (int i = 0; i < 50 && tierTrade.equals(server.getLastTradeNo(phone)); i++) {
            Screens.run(100);
        }
        server.markPaid(server.getLastTradeNo(phone));
        // The fixed button's trade adds 200, for a balance of 570.
        assertEquals(20 + 300 + 50 + 200, server.getBalance(phone), 0.001);
    }
}
