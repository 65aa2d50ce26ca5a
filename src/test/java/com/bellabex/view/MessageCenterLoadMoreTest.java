/*
 * Checks paging in the message center. Repeated state changes on one order produce notices on the
 * test backend, and the first load shows 10 of them. A simulated scroll to the end then appends
 * the rest. The scrollToEnd helper feeds the pull-to-refresh list its scroll callbacks directly,
 * and the test reads the activity's adapter and hasMore field straight from the activity.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.MessageItem;
import com.bellabex.car.model.UserAccount;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message center pages its notices: scrolling to the end loads the older ones below, until there are none. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterLoadMoreTest {

    /** The list scrolled to its last row and stopped there, as a finger would leave it. */
    private static void scrollToEnd(PullToRefreshListView list) throws Exception {
        ListView rows = list.getRefreshableView();
        int count = rows.getAdapter().getCount();
        // Reports the first visible row as 0 and the visible count as the total, so the last row
        // counts as on screen.
        list.onScroll(rows, 0, count, count);
        // The idle state is sent after the scroll position, in the order a real scroll that stops
        // would give them.
        list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.run(1500);
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderNoticesUntilNoneAreLeft() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000984");
        long tid = TestBackend.placeOrder(user);
        for (int i = 0; i < 10; i++) {
            server.setTransactionState(tid, 10); // each move of the order is a notice: 12 with the welcome
        }
        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Screens.run(1500);
        PullToRefreshListView list = (PullToRefreshListView) messages.findViewById(R.id.listview);
        // The first page holds 10 of the 12 notices, leaving 2 for the next load.
        assertEquals(10, messages.adapter.getCount());

        scrollToEnd(list);
        assertEquals(12, messages.adapter.getCount());
        // Index 11, the last row, holds the welcome notice, the oldest, so the older page is
        // appended below the first.
        assertEquals("欢迎使用上门洗车", ((MessageItem) messages.adapter.getItem(11)).getTitle());
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < 12; i++) {
            ids.add(messages.adapter.getItemId(i));
        }
        // Twelve distinct ids show the second page repeated nothing from the first.
        assertEquals(12, ids.size());
        // hasMore is still true after the short page of 2; only the next, empty load turns it off,
        // as the last step checks.
        assertTrue(messages.hasMore);

        scrollToEnd(list);
        assertEquals(12, messages.adapter.getCount());
        assertFalse(messages.hasMore);
    }
}
