/*
 * Checks that the order history screen lists a user's orders with their states, against the test
 * backend. One order is stepped until the server reports state 50, and a second is set to state 0.
 * The screen then loads the list on its own. The test waits for the rows and looks for the
 * cancelled label, the service-done label and the review prompt among the screen's texts.
 */
package com.bellabex.car.historys;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order history lists the user's orders from the server with their states. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Test
    public void theOrderHistoryListsTheUsersOrders() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000035");
        long done = TestBackend.placeOrder(user);
        // advanceTransaction moves the order one state per call, so this loop keeps stepping until
        // the server reports 50.
        while (server.getTransactionState(done) != 50) {
            server.advanceTransaction(done);
        }
        long cancelled = TestBackend.placeOrder(user);
        server.setTransactionState(cancelled, 0);

        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.id_order_history_listview)).getRefreshableView();
        // The list is filled asynchronously from the server. This polls in 100 ms steps, at most
        // 50 times (5 s), until the adapter holds at least four entries.
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 4; i++) {
            Screens.run(100);
        }
        // A further 500 ms lets the rows render before their texts are collected.
        Screens.run(500);
        List<String> texts = Screens.texts(history);
        assertTrue(texts.contains("已取消订单"));
        assertTrue(texts.contains("完成服务"));
        assertTrue(texts.contains("去评价"));
    }
}
