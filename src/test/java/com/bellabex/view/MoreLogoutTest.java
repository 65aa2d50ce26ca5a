/*
 * Logs a user in, opens the More screen, taps logout and confirms the alert dialog. It then checks
 * that the session holds no user, the saved login account is empty, the screen is finishing and
 * the login screen was started.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Logging out from the More screen ends the session and leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreLogoutTest {

    @Test
    public void logoutFromMoreEndsTheSession() throws Exception {
        TestBackend.logIn("13900000061");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        more.findViewById(R.id.layout_logout).performClick();
        // The row tap only shows the alert; logout runs when its positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(200);

        assertNull(SessionManager.getInstance().getUser());
        // The saved login account is cleared to the empty string as well as the in-memory user
        // being dropped.
        assertEquals("", SessionManager.getInstance().getSystemPreferences().getLoginAccount());
        assertTrue(more.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
