/*
 * Starts the backend, logs in and presses send on a feedback screen with no text. It then checks
 * the latest toast, that the screen stays open, and that the server stored no feedback for that
 * user.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback with no text is refused on the screen: nothing reaches the server and the screen stays. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRulesTest {

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        // The server handle is kept so its stored feedback can be read back at the end.
        BackendServer server = TestBackend.start();
        TestBackend.logIn("13900000980");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        feedback.findViewById(R.id.title_action).performClick();
        Screens.run(1000);

        // The refusal shows the null_feedback_content string as the latest toast.
        assertEquals(feedback.getString(R.string.null_feedback_content), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // getLastFeedback must give null for this user, since nothing was sent.
        assertNull(server.getLastFeedback("13900000980"));
    }
}
