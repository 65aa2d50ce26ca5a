/*
 * Sets up a running order that carries a voucher and steps it on the server to servicing. It then
 * follows the main screen while the server moves the order on to finished and then reviewed.
 * waitFor polls the screen's texts until a wanted text appears or ten seconds of screen time pass.
 * Each step changes only the server, so the screen has to pick up every new state by itself before
 * the next assertions.
 */
package com.bellabex.view;

import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.httpaction.GetProcessingTransactionsHttpAction;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;
import com.bellabex.server.data.TransactionState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen follows its running order from servicing to finished (price paid, voucher) and reviewed. */
@RunWith(RobolectricTestRunner.class)
public class RunningOrderStatesTest {

    /**
     * Returns the texts even on a timeout, so a failing assertion prints the whole list in its
     * message.
     */
    private static List<String> waitFor(NewMainActivity main, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !Screens.texts(main).contains(text); i++) {
            Screens.run(100);
        }
        return Screens.texts(main);
    }

    @Test
    public void theRunningOrderIsFollowedToItsEnd() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000969");
        // Exchanging the code gives the user a voucher, so the voucher list below has an entry at
        // index 0.
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR20"));
        Transaction order = new Transaction();
        order.setType(0);
        order.setChildType(0);
        order.setAddress("西湖");
        order.setCoordiante("120.1551,30.2741");
        order.setCityCode("0571");
        order.setCarInfo("A12345", "浙", "大众 朗逸", "白");
        // Fetches voucher page 0 and puts the first voucher's id on the order; the finished screen
        // later shows it as a discount of 20.
        order.setVoucherId(((GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0))).getVouchers().get(0).getId());
        AppHolder.getInstance().setInstantMode(true);
        TestBackend.ask(new AddTransactionHttpAction(user, order));
        long tid = server.getLastTransactionId("13900000969");
        // Steps one state at a time until 40, which the screen shows as servicing.
        while (server.getTransactionState(tid) != 40) {
            server.advanceTransaction(tid);
        }
        TestBackend.ask(new GetProcessingTransactionsHttpAction(user)); // what the polling service fetches

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.mainButtonLayout).performClick();
        List<String> texts = waitFor(main, TransactionState.SERVICING.getDesc());
        assertTrue(texts.toString(), texts.contains("订单详情"));
        // While the order is being serviced, the screen offers no cancel.
        assertTrue(texts.toString(), !texts.contains("取消订单"));

        // One more step finishes the order; the screen then offers a review and shows the price
        // 9.0 and the voucher line.
        server.advanceTransaction(tid);
        texts = waitFor(main, "评价本次服务");
        assertTrue(texts.toString(), texts.contains(TransactionState.COMPLETE.getDesc()));
        assertTrue(texts.toString(), texts.contains("9.0"));
        assertTrue(texts.toString(), texts.contains("优惠券-20"));

        // Sets 60, the reviewed state, directly; the review offer must then disappear.
        server.setTransactionState(tid, 60);
        texts = waitFor(main, TransactionState.APPRAISED.getDesc());
        assertTrue(texts.toString(), texts.contains(TransactionState.APPRAISED.getDesc()));
        assertTrue(texts.toString(), !texts.contains("评价本次服务"));
    }
}
