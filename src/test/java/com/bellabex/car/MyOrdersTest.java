/*
 * Seeds the backend with eleven orders in final states and one open order, then drives the two-tab
 * orders screen. Each tab's list is found inside its pager page and polled to an expected row
 * count. Synthetic drags load a further page of the finished list. Finally the open order is
 * finished on the server while its detail is opened, so both lists refresh. Counts include the
 * pull-to-refresh list's extra rows.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.view.NewTransactionDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My orders' tabs list the open and finished orders, the finished list loads more at its end and offers a review on each row it recycles, and an order the detail finds finished moves over. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * Takes the page view by child index, so it relies on the pager's children being in page order
     * with both pages already built.
     */
    private static ListView list(ViewPager pager, int page) {
        ViewGroup root = (ViewGroup) pager.getChildAt(page);
        return ((PullToRefreshListView) root.findViewById(R.id.data_list)).getRefreshableView();
    }

    /**
     * Polls for an exact count and gives up silently after 50 rounds of 100 ms; callers assert
     * afterwards.
     */
    private static void waitFor(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 50 && list.getAdapter().getCount() != count; i++) {
            Screens.run(100);
        }
    }

    /** A finger drags the list up to its end, stroke by stroke, slowly. */
    private static void dragUp(View list) throws InterruptedException {
        // Ten strokes. Each presses at y 270 and lifts at y 10 across 3 s of event time, with 300
        // ms of run time between strokes for the load to happen.
        for (int i = 0; i < 10; i++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 270, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 140, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 100, 10, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, 10, 0));
            Screens.run(300);
        }
    }

    @Test
    public void theTabsListTheOrdersAndLoadMore() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000912");
        for (int i = 0; i < 11; i++) {
            // i == 10 is the last order placed in the loop, so the newest one gets state 0 and the
            // ten older ones get 50.
            server.setTransactionState(TestBackend.placeOrder(user), i == 10 ? 0 : 50);   // the newest one cancelled
        }
        long open = TestBackend.placeOrder(user);
        server.setTransactionState(open, 30);

        ActivityController<MyTransactionActivity> screen = Robolectric.buildActivity(MyTransactionActivity.class).setup();
        MyTransactionActivity orders = screen.get();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.transaction_pager_view);
        ListView uncompleted = list(pager, 0);
        ListView completed = list(pager, 1);
        // The open tab counts its one order plus a header and a footer, so 3.
        waitFor(uncompleted, 3); // the order and the list's header and footer
        assertTrue(Screens.texts(orders).contains("派单成功"));

        orders.findViewById(R.id.tab_completed_transaction).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Counted the same way as the open tab, 12 means ten of the eleven finished orders on the
        // first page; 13 after the drag means all eleven.
        waitFor(completed, 12);
        View cancelledRow = completed.getAdapter().getView(1, null, completed);
        // The view built for position 1 is passed as convertView for position 2. The adapter must
        // therefore set the action button's visibility again rather than keep what the cancelled
        // row left.
        View reused = completed.getAdapter().getView(2, cancelledRow, completed);   // as the list recycles a row on a scroll
        assertEquals(View.VISIBLE, reused.findViewById(R.id.action_button).getVisibility());
        // The touches go to the view two levels above the inner ListView, not to the list itself.
        dragUp((View) completed.getParent().getParent());
        waitFor(completed, 13);
        assertEquals(13, completed.getAdapter().getCount());

        // The state is changed on the server before the row is clicked, so the detail screen loads
        // the order as finished.
        server.setTransactionState(open, 50);
        uncompleted.performItemClick(null, 1, 1);
        assertTrue(Screens.next(orders) instanceof NewTransactionDetailActivity);
        waitFor(uncompleted, 2);
        assertEquals(2, uncompleted.getAdapter().getCount());
        // Position 1, just below the header, now holds the moved order, so it is listed first
        // among the finished ones.
        assertEquals(open, ((Transaction) completed.getAdapter().getItem(1)).getId());
        screen.destroy();
    }
}
