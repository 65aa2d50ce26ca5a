/*
 * Runs the history and processing screens against the local test server. Each test logs in its own
 * phone number, places one instant order and forces its state on the server. It then opens that
 * order from the history list through openedFromHistory. That helper waits for the list to fill,
 * taps the row, and builds the processing activity from the intent the history started; it returns
 * only once the title shows a state. The first test then advances the order and waits for the
 * screen's polling to catch up before destroying it.
 */
package com.bellabex.car.historys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.TransactionState;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A processing order tapped in the history is followed on its map screen, which polls the server's state changes and is let go when closed; its remarks open also for an order that no longer changes. */
@RunWith(RobolectricTestRunner.class)
public class OrderProcessingTest {

    /** The screen the user's one order opens when tapped in the history, once it shows the order's state. */
    private static ActivityController<OrderProcessingActivity> openedFromHistory() throws Exception {
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.id_order_history_listview)).getRefreshableView();
        // Runs Screens.run(100) up to 50 times until the adapter reports at least three entries,
        // then taps position 1.
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 3; i++) {
            Screens.run(100);
        }
        list.performItemClick(null, 1, 1);
        // Under Robolectric the history only records the intent it started, so the processing
        // screen is built from getNextStartedActivity to actually run.
        ActivityController<OrderProcessingActivity> opened = Robolectric.buildActivity(OrderProcessingActivity.class,
                shadowOf(history).getNextStartedActivity()).setup();
        TextView title = (TextView) opened.get().findViewById(R.id.titleTextFragment);
        // The title is empty until the order's state has loaded, so assertions wait for any text
        // first.
        for (int i = 0; i < 50 && title.getText().length() == 0; i++) {
            Screens.run(100);
        }
        return opened;
    }

    @Test
    public void theProcessingScreenFollowsTheOrder() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000911");
        long tid = TestBackend.placeOrder(user);
        // Forces the order's state on the server before the screen opens; the assertion below
        // expects the title to read DISTRIBUTED's description.
        server.setTransactionState(tid, 30);

        ActivityController<OrderProcessingActivity> opened = openedFromHistory();
        OrderProcessingActivity processing = opened.get();
        TextView title = (TextView) processing.findViewById(R.id.titleTextFragment);
        assertEquals(TransactionState.DISTRIBUTED.getDesc(), title.getText().toString());

        // Two server-side advances move the order on. The loop then allows up to 600 rounds of
        // Screens.run(100) for the screen's polling to show SERVICING.
        server.advanceTransaction(tid);
        server.advanceTransaction(tid);
        for (int i = 0; i < 600 && !title.getText().toString().equals(TransactionState.SERVICING.getDesc()); i++) {
            Screens.run(100);
        }
        assertEquals(TransactionState.SERVICING.getDesc(), title.getText().toString());
        // Once servicing, the detail button carries the record label.
        assertEquals(processing.getString(R.string.btn_record),
                ((TextView) processing.findViewById(R.id.detailButton)).getText().toString());
        // Destroying the controller runs the activity's teardown, which has to remove its map view
        // from AppHolder for the check below to pass.
        opened.destroy();
        assertNull(AppHolder.getInstance().mapHelper); // the closed screen is not kept
    }

    @Test
    public void aCancelledOrdersRemarksOpen() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000991");
        long tid = TestBackend.placeOrder(user);
        // Sets a state on the server that the assertion below expects to read as CANCEL's
        // description, so the order no longer changes.
        server.setTransactionState(tid, 0);

        OrderProcessingActivity processing = openedFromHistory().get();
        TextView title = (TextView) processing.findViewById(R.id.titleTextFragment);
        // The expand button is clicked before the assertions so the remark layout is expected
        // visible for an order that is no longer moving.
        processing.findViewById(R.id.expandButton).performClick();

        assertEquals(TransactionState.CANCEL.getDesc(), title.getText().toString());
        assertEquals(View.VISIBLE, processing.findViewById(R.id.remarkLayout).getVisibility());
    }
}
