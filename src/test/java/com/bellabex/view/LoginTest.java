/*
 * Drives LoginActivity against the test backend in two steps. askCode builds the screen, enters
 * the number, presses send, then polls the server up to 50 times 100 ms and asserts a code
 * arrived. logIn enters a code, presses login and polls up to the same bound for the screen to
 * finish. The right code must finish with RESULT_OK and login_result true, leaving a logged-in
 * user with that number. A different code must keep the screen open. Each test uses its own
 * number, since codes are looked up per phone.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Login by phone number and the SMS code the server sends, back to the screen that asked for it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Returns the controller rather than the activity so the caller can end the screen with pause,
     * stop and destroy.
     */
    private static ActivityController<LoginActivity> askCode(BackendServer server, String phone) throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        login.findViewById(R.id.login_send_btn).performClick();
        for (int i = 0; i < 50 && server.getSmsCode(phone) == null; i++) {
            Screens.run(100);
        }
        assertNotNull(server.getSmsCode(phone));
        return screen;
    }

    /**
     * Asserts nothing itself; the loop ends early once the screen is finishing, and callers check
     * the outcome.
     */
    private static void logIn(LoginActivity login, String code) throws Exception {
        ((EditText) login.findViewById(R.id.login_verify_edit)).setText(code);
        login.findViewById(R.id.login_do).performClick();
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            Screens.run(100);
        }
    }

    @Test
    public void theRightCodeLogsInAndReturnsToTheAskingScreen() throws Exception {
        BackendServer server = TestBackend.start();
        ActivityController<LoginActivity> screen = askCode(server, "13900000010");
        LoginActivity login = screen.get();
        logIn(login, server.getSmsCode("13900000010"));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The default passed is false, so this holds only when the result intent carries
        // login_result set to true.
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("login_result", false));
        UserAccount user = SessionManager.getInstance().getUser();
        assertTrue(user.isLogined());
        assertEquals("13900000010", user.getMobileno());
        screen.pause().stop().destroy();   // as Android ends the screen: the code button's countdown stops with it
    }

    @Test
    public void aWrongCodeKeepsTheUserOnTheLoginScreen() throws Exception {
        BackendServer server = TestBackend.start();
        ActivityController<LoginActivity> screen = askCode(server, "13900000011");
        LoginActivity login = screen.get();
        String code = server.getSmsCode("13900000011");
        // Picks a six-digit code sure to differ from the sent one: 000000, or 111111 if the server
        // happened to send 000000.
        logIn(login, code.equals("000000") ? "111111" : "000000");
        assertFalse(login.isFinishing());
        UserAccount user = SessionManager.getInstance().getUser();
        // Passes when there is no user, a user with another number, or this number not logged in.
        assertTrue(user == null || !"13900000011".equals(user.getMobileno()) || !user.isLogined());
        screen.pause().stop().destroy();
    }
}
