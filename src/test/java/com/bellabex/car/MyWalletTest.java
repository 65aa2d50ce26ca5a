/*
 * Sets a balance for a logged-in user directly on the backend and polls the wallet's texts until
 * that amount appears. It then checks that the balance area and the title bar's right button each
 * start their own screen.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.view.RechargeActivityNew;
import com.bellabex.view.TransactionRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet shows the user's balance from the server, and opens the balance records and the recharge. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest {

    @Test
    public void theWalletShowsTheBalance() throws Exception {
        BackendServer server = TestBackend.start();
        TestBackend.logIn("13900000940");
        server.setBalance("13900000940", 88.5);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The match is on the exact text "88.5", so the screen must print the amount without extra
        // digits; "88.50" would keep the loop running until it times out.
        for (int i = 0; i < 50 && !Screens.texts(wallet).contains("88.5"); i++) {
            Screens.run(100);
        }
        assertTrue(Screens.texts(wallet).toString(), Screens.texts(wallet).contains("88.5"));

        wallet.balanceLayout.performClick();
        assertEquals(TransactionRecordActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        // The earlier getNextStartedActivity took the records intent off the queue, so this check
        // sees only the recharge intent.
        wallet.rightButton.performClick();
        assertEquals(RechargeActivityNew.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
