/*
 * Runs a recharge of an own amount of 50 through the recharge screen while the Alipay client
 * answers not paid. The server still holds a trade for it, but the balance stays at 20, and the
 * screen shows the cancel toast and the unchanged balance.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/** A recharge by Alipay makes a pay record on the server; Alipay answers not paid, so the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void aRechargeThatAlipayDoesNotPayLeavesTheBalance() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000121";
        server.setBalance(phone, 20);
        TestBackend.logIn(phone);
        RechargeActivityNew recharge = Robolectric.buildActivity(RechargeActivityNew.class).setup().get();
        Screens.run(1000);
        GridView amounts = (GridView) recharge.findViewById(R.id.gridview1);
        // The last grid cell holds the free-entry field.
        View own = amounts.getChildAt(amounts.getCount() - 1);
        ((EditText) own.findViewById(R.id.number)).setText("50");
        recharge.findViewById(R.id.Button_apply).performClick();
        // Up to 50 rounds of 100 ms, ending at the first toast, which reports the Alipay outcome.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Screens.run(100);
        }

        // A trade is recorded on the server even though nothing was paid.
        assertNotNull(server.getLastTradeNo(phone));
        assertEquals(20, server.getBalance(phone), 0.001);
        assertEquals(recharge.getString(R.string.ali_pay_cancel_message), ShadowToast.getTextOfLatestToast());
        // The balance label shows the float with one decimal, so 20 appears as "￥20.0".
        assertTrue(Screens.texts(recharge).contains("￥20.0"));
    }
}
