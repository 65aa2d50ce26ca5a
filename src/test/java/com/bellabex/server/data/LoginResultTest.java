/*
 * Logs the same number in twice and checks that the new-user flag is set only the first time. It
 * then starts the main screen and, after letting it run, checks that no InviteCodeDialog among the
 * shown dialogs is still showing.
 */
package com.bellabex.server.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.MainActivity;
import com.bellabex.car.main.InviteCodeDialog;
import com.bellabex.car.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Only the first login of a number is a new user's: a returning user is not asked for an invite code again. */
@RunWith(RobolectricTestRunner.class)
public class LoginResultTest {

    @Test
    public void aReturningUserIsNotANewUser() throws Exception {
        assertTrue(TestBackend.logIn("13900000955").isNewUser());
        UserAccount again = TestBackend.logIn("13900000955");
        assertFalse(again.isNewUser());

        Robolectric.buildActivity(MainActivity.class).setup();
        // Gives the screen time to load and open any dialog before the check.
        Screens.run(2000);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown and then closed pass; the message names the offending
            // dialog.
            assertFalse(String.valueOf(dialog), dialog instanceof InviteCodeDialog && dialog.isShowing());
        }
    }
}
