/*
 * Drives the older transaction detail screen against the test backend, setting each order's state
 * on the server before opening it. The open helper starts the screen for an order id and polls
 * until the info view is visible, which these tests take as the order having loaded. One test pays
 * from a balance of 100, then reopens the order in a later state to reach the rating dialog. The
 * other renews a failed order, then reopens it and cancels it through the confirm popup.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.transaction.TransactionRatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older order detail: pays a dispatched order from the balance, rates a finished one, renews a failed one and cancels it. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderDetailTest {

    private static TransactionDetailActivity open(long tid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity.class);
        // The order id travels as a long in the extra named transactionid.
        intent.putExtra("transactionid", tid);
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup().get();
        // Waits at most 50 steps of 100 ms, about 5 s; if the info view never shows, the helper
        // still returns and the assertions that follow fail instead.
        for (int i = 0; i < 50 && detail.findViewById(R.id.info).getVisibility() != View.VISIBLE; i++) {
            Screens.run(100);
        }
        return detail;
    }

    @Test
    public void aDispatchedOrderIsPaidFromTheBalanceAndRated() throws Exception {
        BackendServer server = TestBackend.start();
        server.setBalance("13900000913", 100);
        UserAccount user = TestBackend.logIn("13900000913");
        long tid = TestBackend.placeOrder(user);
        // State 30 is set directly on the server as the dispatched state under which the pay
        // button must show.
        server.setTransactionState(tid, 30);

        TransactionDetailActivity detail = open(tid);
        View pay = detail.findViewById(R.id.btn_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        // The payment popup appears only after the pay tap, so it is polled for rather than read
        // at once.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; i++) {
            Screens.run(100);
        }
        PopupWindow payment = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        payment.getContentView().findViewById(R.id.pay).performClick();
        // The pay button hiding marks that the screen has handled the payment answer.
        for (int i = 0; i < 50 && pay.getVisibility() == View.VISIBLE; i++) {
            Screens.run(100);
        }
        assertEquals(View.GONE, pay.getVisibility());
        // The balance dropping from 100 to 71 means the payment took 29.
        assertEquals(71, server.getBalance("13900000913"), 0.001);

        server.setTransactionState(tid, 50);
        // The screen is opened anew so it loads the state set on the line above.
        detail = open(tid);
        detail.findViewById(R.id.btn_evaluate).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof TransactionRatingDialog);
        assertTrue(rating.isShowing());
    }

    @Test
    public void aFailedOrderIsRenewedAndCancelled() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000914");
        long tid = TestBackend.placeOrder(user);
        server.setTransactionState(tid, 25);

        TransactionDetailActivity detail = open(tid);
        // Renewing finishes this screen, so the loop waits for it to finish before the server
        // state is read.
        detail.findViewById(R.id.btn_retry).performClick();
        for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
            Screens.run(100);
        }
        assertEquals(10, server.getTransactionState(tid));

        detail = open(tid);
        detail.findViewById(R.id.btn_more).performClick();
        // The more button opens a confirm popup, and its confirm button is what sends the cancel.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.popup_confirm).performClick();
        for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
            Screens.run(100);
        }
        // State 0 on the server, with the screen finishing, is what the cancel leaves.
        assertEquals(0, server.getTransactionState(tid));
        assertTrue(detail.isFinishing());
    }
}
