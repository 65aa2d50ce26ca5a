/*
 * Covers renewing a failed order and a refused cancel, setting order states directly on the test
 * backend each time. The first test renews from the waiting screen. With five more orders placed
 * the renewal is refused, and after one of them is set to 0 it succeeds. A dispatch then makes the
 * screen finish with a result carrying the order id and state. The second test renews from the new
 * order detail and expects the cancel button back. The third has the wash start before the cancel
 * is confirmed, so the server keeps state 40, and a reopen at state 20 offers no cancel.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.TransactionState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A failed order renewed from the waiting screen once a washer is free, or from its detail; a cancel the server refuses on the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderRenewCancelTest {

    @Test
    public void aFailedOrderIsRenewedOnceAWasherIsFree() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000965");
        long tid = TestBackend.placeOrder(user);
        // The order is put in state 25 before any screen opens, so the waiting screen starts on
        // the failure text.
        server.setTransactionState(tid, 25);
        List<Long> others = new ArrayList<Long>();
        for (int i = 0; i < 5; i++) {   // all the washers busy
            others.add(TestBackend.placeOrder(user));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeforeDistributedActivity.class);
        // This screen takes the order id under the key TId, unlike the detail screens'
        // transactionid.
        intent.putExtra("TId", tid);
        BeforeDistributedActivity waiting = Robolectric.buildActivity(BeforeDistributedActivity.class, intent).setup().get();
        TextView state = (TextView) waiting.findViewById(R.id.titleTextView);
        Button action = (Button) waiting.findViewById(R.id.btn_view);
        String failed = waiting.getString(R.string.transaction_status_dispatch_failed);
        // Polls until the title shows the dispatch-failed string; only then is the action button's
        // text checked.
        for (int i = 0; i < 50 && !state.getText().toString().equals(failed); i++) {
            Screens.run(100);
        }
        assertEquals(waiting.getString(R.string.before_distributed_action), action.getText().toString());
        action.performClick();
        // A fixed 1 s wait is used, as a refusal changes no text that could be polled for.
        Screens.run(1000);
        assertEquals(25, server.getTransactionState(tid));   // refused: no washer free
        assertEquals("当前洗车员繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(failed, state.getText().toString());

        // Setting one of the other orders to 0 frees a washer, so the same tap can now succeed.
        server.setTransactionState(others.get(0), 0);
        action.performClick();
        String received = waiting.getString(R.string.transaction_status_received);
        for (int i = 0; i < 50 && !state.getText().toString().equals(received); i++) {
            Screens.run(100);
        }
        assertEquals(10, server.getTransactionState(tid));
        // After the renewal the same button offers cancel instead of renew.
        assertEquals(waiting.getString(R.string.action_cancel), action.getText().toString());

        server.setTransactionState(tid, 30);   // dispatched: the waiting screen hands the order back
        // Up to 600 steps of 100 ms, about a minute, since nothing is tapped here and the screen
        // must notice the dispatch by itself.
        for (int i = 0; i < 600 && !waiting.isFinishing(); i++) {
            Screens.run(100);
        }
        // The result code and the TId and desc extras are what the caller of this screen receives
        // for the dispatched order.
        assertEquals(77, shadowOf(waiting).getResultCode());
        assertEquals(tid, shadowOf(waiting).getResultIntent().getLongExtra("TId", -1));
        assertEquals(TransactionState.DISTRIBUTED.getDesc(), shadowOf(waiting).getResultIntent().getStringExtra("desc"));
    }

    @Test
    public void aFailedOrderIsRenewedFromItsDetail() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000990");
        long tid = TestBackend.placeOrder(user);
        server.setTransactionState(tid, 25);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTransactionDetailActivity.class);
        intent.putExtra("transactionid", tid);
        NewTransactionDetailActivity detail = Robolectric.buildActivity(NewTransactionDetailActivity.class, intent).setup().get();
        ListView flow = (ListView) detail.findViewById(R.id.stateList);
        for (int i = 0; i < 50 && flow.getAdapter().getCount() == 0; i++) {
            Screens.run(100);
        }
        // The current number of flow rows is kept so the loop below can wait for the renewal to
        // add a row.
        int steps = flow.getAdapter().getCount();
        detail.findViewById(R.id.retryButton).performClick();
        for (int i = 0; i < 50 && flow.getAdapter().getCount() == steps; i++) {
            Screens.run(100);
        }
        View cancel = detail.findViewById(R.id.header_cancel_button);

        assertEquals(10, server.getTransactionState(tid));
        assertEquals(View.VISIBLE, cancel.getVisibility());   // the renewed order is shown, and can be cancelled
        // Unlike the older detail screen, this one stays open after a renewal.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aCancelRefusedOnceTheWashHasStarted() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000966");
        long tid = TestBackend.placeOrder(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTransactionDetailActivity.class);
        intent.putExtra("transactionid", tid);
        NewTransactionDetailActivity detail = Robolectric.buildActivity(NewTransactionDetailActivity.class, intent).setup().get();
        View cancel = detail.findViewById(R.id.header_cancel_button);
        for (int i = 0; i < 50 && cancel.getVisibility() != View.VISIBLE; i++) {
            Screens.run(100);
        }
        server.setTransactionState(tid, 40);   // the washer starts meanwhile
        cancel.performClick();
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("取消", ((TextView) dialog.getContentView().findViewById(R.id.popup_cancel)).getText().toString());   // the button that keeps the order
        dialog.getContentView().findViewById(R.id.popup_confirm).performClick();
        // A dialog shows while the cancel request is out; once it closes, the server's answer has
        // come.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Screens.run(100);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The order stays at 40, so the server refused the cancel once the wash had started.
        assertEquals(40, server.getTransactionState(tid));

        server.setTransactionState(tid, 20);   // opened again while a washer is being found: no cancel offered
        // The same intent reopens the screen, which loads state 20 from the server.
        detail = Robolectric.buildActivity(NewTransactionDetailActivity.class, intent).setup().get();
        Screens.run(1500);
        assertEquals(View.GONE, detail.findViewById(R.id.header_cancel_button).getVisibility());
    }
}
