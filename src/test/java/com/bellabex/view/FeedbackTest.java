/*
 * Types feedback, presses send and polls until the screen finishes, then reads the server's last
 * feedback for the logged-in user. The stored text must equal what was typed.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback typed on the feedback screen reaches the server, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackTextReachesTheServer() throws Exception {
        // The started server is kept so the feedback it received can be read back for this user.
        BackendServer server = TestBackend.start();
        TestBackend.logIn("13900000062");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("洗得很干净，希望多开几个城市");
        feedback.findViewById(R.id.title_action).performClick();
        // The screen finishes only after sending, so this polls at most 50 times.
        for (int i = 0; i < 50 && !feedback.isFinishing(); i++) {
            Screens.run(100);
        }

        assertTrue(feedback.isFinishing());
        // The text must reach the server unchanged, full-width comma included.
        assertEquals("洗得很干净，希望多开几个城市", server.getLastFeedback("13900000062"));
    }
}
