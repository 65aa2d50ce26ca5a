/*
 * Makes one paid recharge of 88 on the test backend, then checks that the wallet record screen
 * lists it. All texts on the screen are joined into one string, so the check finds the value
 * anywhere on the screen and prints all the texts if it fails.
 */
package com.bellabex.view;

import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.httpaction.CreateRechargeOrderHttpAction;
import com.bellabex.car.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet's record lists the account operations the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordTest {

    @Test
    public void theWalletRecordListsTheAccountOperations() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000123";
        UserAccount user = TestBackend.logIn(phone);
        TestBackend.ask(new CreateRechargeOrderHttpAction(user, 0, 88f));
        // markPaid turns the recharge into a finished account operation that the record can list.
        server.markPaid(server.getLastTradeNo(phone));

        TransactionRecordActivity record = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        Screens.run(1500);

        String texts = Screens.texts(record).toString();
        // The float 88 is shown with one decimal and a leading plus sign.
        assertTrue(texts, texts.contains("+88.0"));
    }
}
