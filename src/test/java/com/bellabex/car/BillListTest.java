package com.bellabex.car;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.TransactionState;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bill list shows the user's orders from the server. */
@RunWith(RobolectricTestRunner.class)
public class BillListTest {

    @Test
    public void theBillListShowsTheOrders() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000036");
        long tid = TestBackend.placeOrder(user);
        // Advances the order on the server until it is at state 50. The loop never ends if
        // advanceTransaction can't reach that state.
        while (server.getTransactionState(tid) != 50) {
            server.advanceTransaction(tid);
        }

        MyTransactionListActivity bills = Robolectric.buildActivity(MyTransactionListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) bills.findViewById(R.id.pulltorefresh_loadmore_listview)).getRefreshableView();
        // Gives the list up to 50 rounds of Screens.run(100) to hold at least three rows. A
        // timeout does not fail here; the asserts below do.
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 3; i++) {
            Screens.run(100);
        }
        // An extra wait so the rows are filled before their texts are read.
        Screens.run(500);
        List<String> texts = Screens.texts(bills);
        assertTrue(texts.contains("浙A12345"));
        assertTrue(texts.contains(TransactionState.COMPLETE.getDesc()));
        assertTrue(texts.contains("29.00"));
    }
}
