/*
 * Puts 11 paid recharges of 1 to 11 on the server, then opens the wallet record and checks how it
 * pages. The first load shows 10 rows. Scrolling to the end adds the 11th row, the oldest one, of
 * amount 1. Scrolling again adds nothing, since no page follows. rows counts only data rows,
 * leaving out the list's header and footer views.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.CreateRechargeOrderHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.AccountDeal;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet's record pages by 10: scrolled to its end it loads the older operations once, and past the last page nothing more. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordLoadMoreTest {

    private static int rows(ListView list) {
        // Header and footer views sit in the adapter count, so they are subtracted to leave data
        // rows only.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The user scrolls the list to its end and lets go; returns the rows it then holds. */
    private static int scrollToEnd(PullToRefreshListView record) throws InterruptedException {
        ListView list = record.getRefreshableView();
        // Scrolls by half the view height per step until the last row is visible, for at most 20
        // steps.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            Screens.run(100);
        }
        // Letting go is delivered by calling the record's scroll listener with the idle state; 1.5
        // seconds of screen time then lets any page request answer.
        record.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.run(1500);
        return rows(list);
    }

    @Test
    public void theRecordLoadsTheNextPageAtItsEndAndStopsAfterTheLast() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000973";
        UserAccount user = TestBackend.logIn(phone);
        for (int amount = 1; amount <= 11; amount++) {
            // Amounts 1 through 11, each marked paid at once, make 11 account operations.
            TestBackend.ask(new CreateRechargeOrderHttpAction(user, 0, amount));
            server.markPaid(server.getLastTradeNo(phone));
        }
        TransactionRecordActivity activity = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        Screens.run(1500);
        PullToRefreshListView record = (PullToRefreshListView) activity.findViewById(R.id.transrecord_list);
        ListView list = record.getRefreshableView();
        assertEquals(10, rows(list));

        assertEquals(11, scrollToEnd(record));
        // The position after the headers plus 10 is the 11th data row; its amount of 1 shows the
        // list runs newest first, so the oldest operation came on the second page.
        AccountDeal oldest = (AccountDeal) list.getItemAtPosition(list.getHeaderViewsCount() + 10);
        assertEquals(1f, oldest.getAmount(), 0.001f);
        // Still 11: past the last page, nothing more is added.
        assertEquals(11, scrollToEnd(record));
    }
}
