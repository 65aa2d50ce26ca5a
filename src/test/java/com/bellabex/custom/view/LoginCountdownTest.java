package com.bellabex.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen's resend countdown: the code button counts down disabled (a tap on it while it counts lets it run on),
 * then asks again if the number is good.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCountdownTest {

    /** The countdown ticks each second on a real timer: waits in real time (1.6 s at most) for the button to show {@code text}. */
    private static void waitForText(TimeButton button, String text) throws InterruptedException {
        // Idles the main looper after each sleep so the timer's posted ticks can update the text.
        long end = System.currentTimeMillis() + 1600;
        while (System.currentTimeMillis() < end && !text.equals(button.getText().toString())) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, button.getText().toString());
    }

    @Test
    public void theCodeButtonCountsDownThenIsEnabledOnlyForAGoodNumber() throws Exception {
        TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.login_phone_edit);
        TimeButton send = (TimeButton) login.findViewById(R.id.login_send_btn);
        send.timeInterval = 2; // the 60 s of the screen, shortened

        phone.setText("13900000982");
        send.performClick();
        // The label shows the full interval at once, and the button stays disabled while it
        // counts.
        assertEquals("重新获取（2s)", send.getText().toString());
        assertFalse(send.isEnabled());
        phone.setText("13900000983"); // the number edited while it counts: the button may be tapped again
        assertTrue(send.isEnabled());
        // A second tap restarts the countdown from the full interval.
        send.performClick();
        assertEquals("重新获取（2s)", send.getText().toString());
        assertFalse(send.isEnabled());
        waitForText(send, "重新获取（1s)");
        assertFalse(send.isEnabled());
        // After the countdown the button is enabled again, because the number is good.
        waitForText(send, "获取验证码");
        assertTrue(send.isEnabled());

        send.timeInterval = 1;
        send.performClick();
        assertEquals("重新获取（1s)", send.getText().toString());
        // Ten digits, one short of the eleven of a good number, so after the countdown the button
        // stays disabled.
        phone.setText("1390000098");
        waitForText(send, "获取验证码");
        assertFalse(send.isEnabled());
        login.finish();
    }
}
