/*
 * Runs the appraise screen against the test backend for one placed order. The order is advanced on
 * the server until its state reads 50, and then the screen is started with its tid in the intent.
 * The screen is given four stars and a text padded with spaces, and submitted. The test polls
 * until the activity finishes, then checks the server state 60 and the extras of the result
 * intent.
 */
package com.bellabex.car.unuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Appraising a finished order sends the stars and the text, the server's order becomes appraised (60), and the result goes back. */
@RunWith(RobolectricTestRunner.class)
public class AppraiseTest {

    @Test
    public void aFinishedOrderIsAppraised() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000942");
        long tid = TestBackend.placeOrder(user);
        // Each advanceTransaction call moves the order one step, repeated until the state reads
        // 50.
        while (server.getTransactionState(tid) != 50) {
            server.advanceTransaction(tid);
        }

        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("tid", tid)).setup().get();
        ((RatingBar) appraise.findViewById(R.id.rating)).setRating(4);
        // Spaces surround the text; the result intent must carry it trimmed.
        appraise.inputEdit.setText(" 洗得很干净 ");
        appraise.submitButton.performClick();
        // Finishing is taken as the sign that the submit's answer came back; the test polls up to
        // 50 steps.
        for (int i = 0; i < 50 && !appraise.isFinishing(); i++) {
            Screens.run(100);
        }

        assertEquals(60, server.getTransactionState(tid));
        // The shadow exposes the code and intent the activity passed to setResult before
        // finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(appraise).getResultCode());
        Intent result = shadowOf(appraise).getResultIntent();
        assertTrue(result.getBooleanExtra("appraise_result", false));
        assertEquals("洗得很干净", result.getStringExtra("content"));
        assertEquals(4, result.getIntExtra("level", 0));
    }
}
