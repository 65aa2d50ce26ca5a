/*
 * Places one order for a user, starts the new main screen and checks that the processing list's
 * first entry reads 订单提交成功. The server then moves the order one step, and the polling service is
 * created and started by hand. The test polls the user's processing list until the description
 * changes, and checks that the same order is still the only entry. The service is destroyed in
 * finally, whatever the assertions do.
 */
package com.bellabex.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.model.CardRecord;
import com.bellabex.car.model.UserAccount;
import com.bellabex.view.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The order-state polling service brings the state that the server gave a running order to the app. */
@RunWith(RobolectricTestRunner.class)
public class OrderPollingTest {

    @Test
    public void thePollingServiceNoticesTheServersNewState() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000900");
        long tid = TestBackend.placeOrder(user);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1000);
        assertEquals("订单提交成功", ((CardRecord) user.getProcessingTransactionList().get(0)).getDescription());
        server.advanceTransaction(tid);

        ServiceController<GetTransactionsStateService> service = Robolectric.buildService(
                GetTransactionsStateService.class, new Intent(main, GetTransactionsStateService.class)).create().startCommand(0, 1);
        try {
            for (int i = 0; i < 50 && !"系统正在为您派单".equals(
                    ((CardRecord) user.getProcessingTransactionList().get(0)).getDescription()); i++) {
                Screens.run(100);
            }
            // Still one entry with the same id, so the update changed the description without
            // adding a record.
            assertEquals(1, user.getProcessingTransactionList().size());
            CardRecord running = (CardRecord) user.getProcessingTransactionList().get(0);
            assertEquals(tid, running.getId());
            assertEquals("系统正在为您派单", running.getDescription());
        } finally {
            service.destroy();
        }
    }
}
