/*
 * Places an order, pushes it on the server to state 50, and fetches it back through the app's own
 * request, so the review screen gets the transaction as the app sees it. It then gives stars, a
 * tag and a text, and submits. Submitting must move the server's order to 60 and finish the screen
 * with the text and the star level in its result intent. The text goes in through a dialog
 * fragment found by an empty tag.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A finished order is reviewed with stars, a tag and a text, and the server's order becomes reviewed (60). */
@RunWith(RobolectricTestRunner.class)
public class ReviewOrderTest {

    @Test
    public void aFinishedOrderIsReviewed() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000033");
        long tid = TestBackend.placeOrder(user);
        // advanceTransaction steps one state at a time; the loop stops exactly at 50 and would
        // never end if the states went past it.
        while (server.getTransactionState(tid) != 50) {
            server.advanceTransaction(tid);
        }
        // The callback writes into a final list that the anonymous class can reach, and idleUntil
        // waits until the list has an entry.
        final List<TransactionResult> info = new ArrayList<TransactionResult>();
        GetTransactionInfoHttpAction infoAction = new GetTransactionInfoHttpAction(tid, user);
        infoAction.setListener(new ResultCallback() {
            public void onResult(Object result, AbsHttpAction action) {
                info.add((TransactionResult) result);
            }

            // Errors are dropped, so a failed fetch only shows up as idleUntil running out or
            // info.get(0) failing.
            public void onError(Object action, Throwable error) {
            }
        });
        HttpRequester.getInstance().send(infoAction);
        TestBackend.idleUntil(info);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewTransactionActivity.class);
        intent.putExtra("transaction", info.get(0).transaction);
        ReviewTransactionActivity review = Robolectric.buildActivity(ReviewTransactionActivity.class, intent).setup().get();
        ((ViewGroup) review.findViewById(R.id.gv_aty)).getChildAt(2).performClick();
        Screens.run(300);
        GridView tags = (GridView) review.findViewById(R.id.gridview_decs);
        CheckBox tag = (CheckBox) tags.getChildAt(0).findViewById(R.id.check_box_two);
        tag.performClick();
        review.findViewById(R.id.rl_appraise).performClick();
        Screens.run(300);
        // The dialog was added under an empty tag; in its first child, index 0 is the edit box and
        // index 1 the confirm button.
        ViewGroup input = (ViewGroup) ((ViewGroup) review.getSupportFragmentManager().findFragmentByTag("").getView()).getChildAt(0);
        ((EditText) input.getChildAt(0)).setText("洗得还行");
        input.getChildAt(1).performClick();
        Screens.run(300);
        review.findViewById(R.id.btn_bottom).performClick();
        // Submitting does not end the screen at once, so it is polled for up to five seconds.
        for (int i = 0; i < 50 && !review.isFinishing(); i++) {
            Screens.run(100);
        }

        assertEquals(60, server.getTransactionState(tid));
        assertTrue(review.isFinishing());
        Intent result = shadowOf(review).getResultIntent();
        assertEquals("洗得还行", result.getStringExtra("content"));
        assertEquals(3, result.getIntExtra("level", 0));
    }
}
