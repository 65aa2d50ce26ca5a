/*
 * Simulates another phone taking over the account by posting the SMS-code and login requests
 * straight to the test server with a different imei, bypassing the app's HTTP stack. The first
 * test opens TransactionRecordActivity, whose requests now use a rejected key. It waits for the
 * session user to disappear, then checks that the stored login account is cleared and that
 * LoginActivity was started. The second test sends GetUserInfoHttpAction with the stale user and
 * checks that a fresh UserAccount loaded from preferences still has the name saved before the
 * takeover.
 */
package com.bellabex.car.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.view.LoginActivity;
import com.bellabex.view.TransactionRecordActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When the server no longer takes the user's key (the number logged in on another phone), the app logs out and asks for the login, and keeps the profile it stored. */
@RunWith(RobolectricTestRunner.class)
public class AccountHttpActionTest {

    /**
     * Writes the form as UTF-8 and opens the response only so the request completes; the body is
     * discarded. On an error status, getInputStream throws an IOException, which fails the test.
     */
    private static void post(BackendServer server, String action, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.getBaseUrl() + action).openConnection();
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        conn.getInputStream().close();
    }

    @Test
    public void anExpiredLoginEndsTheSessionAndOpensTheLogin() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000951";
        TestBackend.logIn(phone);
        post(server, "sms!sendAuthCode.do", "username=" + phone); // the other phone
        // The code is read from the server after the second send, so the login uses whatever code
        // the server now holds for this phone.
        post(server, "user!userLogin.do", "username=" + phone + "&authcode=" + server.getSmsCode(phone) + "&imei=other");

        TransactionRecordActivity record = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        // Polls up to 50 rounds for the rejected key to clear the session user.
        for (int i = 0; i < 50 && SessionManager.getInstance().getUser() != null; i++) {
            Screens.run(100);
        }

        assertNull(SessionManager.getInstance().getUser());
        assertEquals("", SessionManager.getInstance().getSystemPreferences().getLoginAccount());
        assertEquals(LoginActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginKeepsTheStoredProfile() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000952";
        UserAccount user = TestBackend.logIn(phone);
        // The name is saved before the takeover, so the preferences hold it when the forced logout
        // happens.
        user.setName("小洗");
        user.savePreferences();
        post(server, "sms!sendAuthCode.do", "username=" + phone); // the other phone
        post(server, "user!userLogin.do", "username=" + phone + "&authcode=" + server.getSmsCode(phone) + "&imei=other");

        // The answer is ignored; only the effect of the rejected request on the session and
        // storage is checked.
        TestBackend.ask(new GetUserInfoHttpAction(user));
        UserAccount stored = new UserAccount();
        // A new UserAccount keyed only by the mobile number reads what the logged-in user wrote to
        // preferences, showing that the profile survived the forced logout.
        stored.getEntity().setMobileno(phone);
        stored.loadPreferences();
        assertEquals("小洗", stored.getEntity().getName());
    }
}
