/*
 * Creates six orders for one user, each pushed through the backend to a chosen state, then opens
 * the order history. Each row is checked by its position, newest first below the header. Texts,
 * toasts and the review dialog come from rows the adapter builds on demand. A submitted review is
 * confirmed both on the server and in the reloaded list.
 */
package com.bellabex.car.historys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.view.NewTransactionDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each order state's row in the history: its text and its action (review, already reviewed, cancelled, open the detail). */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActionsTest {

    /**
     * Advances step by step until the order reaches min(state, 50), then sets the state directly.
     * For 60 it advances to 50 and then sets 60; for 0 the loop does not run and the state is set
     * straight to 0.
     */
    private static long order(BackendServer server, UserAccount user, int state) throws Exception {
        long tid = TestBackend.placeOrder(user);
        while (server.getTransactionState(tid) < Math.min(state, 50)) {
            server.advanceTransaction(tid);
        }
        server.setTransactionState(tid, state);
        return tid;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachStateHasItsAction() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000967");
        long finished = order(server, user, 50);
        order(server, user, 60);
        order(server, user, 0);
        order(server, user, 40);
        order(server, user, 20);
        long submitted = order(server, user, 10);

        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.id_order_history_listview)).getRefreshableView();
        // Waits for up to 5 s until the six orders plus two more rows are listed.
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 8; i++) {
            Screens.run(100);
        }
        // The array has seven slots so that indexes 1 to 6 match list positions; slot 0, the
        // header, is left empty.
        View[] rows = new View[7];   // newest first, below the list's header
        for (int i = 1; i < 7; i++) {
            // Rows are built by the adapter with no convertView, not taken from the views on
            // screen.
            rows[i] = list.getAdapter().getView(i, null, list);
        }
        // Positions reverse the placing order: 1 is the state-10 order, 2 is state 20, 3 is 40, 4
        // is 0, 5 is 60 and 6 is 50.
        assertEquals("提交成功", text(rows[1], R.id.phone_item));
        assertEquals("派单中", text(rows[2], R.id.phone_item));
        assertEquals("服务中", text(rows[3], R.id.phone_item));
        rows[5].findViewById(R.id.name_item).performClick();
        assertEquals("订单已评价,感谢您的支持!", ShadowToast.getTextOfLatestToast());
        rows[4].findViewById(R.id.name_item).performClick();
        assertEquals("订单已取消,感谢您的支持!", ShadowToast.getTextOfLatestToast());

        rows[6].findViewById(R.id.remark_item).performClick();   // 评价
        // The review dialog is the latest one shown; clicking the fourth child of its rating group
        // sets the rating before the remark is typed.
        Dialog review = ShadowDialog.getLatestDialog();
        ((ViewGroup) review.findViewById(R.id.detail_rating)).getChildAt(3).performClick();
        ((EditText) review.findViewById(R.id.detail_remark)).setText("很干净");
        review.findViewById(R.id.detail_submit).performClick();
        // Polls the server until the reviewed order reaches state 60; the extra 500 ms lets the
        // toast and the list reload arrive.
        for (int i = 0; i < 50 && server.getTransactionState(finished) != 60; i++) {
            Screens.run(100);
        }
        Screens.run(500);
        assertEquals(60, server.getTransactionState(finished));
        assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());
        // A newly built row 6 shows the reloaded state, not the view captured earlier.
        assertEquals("评价成功", text(list.getAdapter().getView(6, null, list), R.id.phone_item));   // the list reloaded

        // Position 1 holds the state-10 order, the last one placed, which is the submitted order.
        list.performItemClick(null, 1, 1);   // a submitted order opens its detail
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(NewTransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The -1 default makes a missing extra fail against the real id.
        assertEquals(submitted, detail.getLongExtra("transactionid", -1));
    }
}
