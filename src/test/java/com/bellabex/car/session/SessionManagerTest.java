package com.bellabex.car.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bellabex.TestBackend;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.model.UserAccount;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login kept in the preferences: the next start of the app finds the same user with the same key, until logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /** A new start of the app: the session is loaded again from what the preferences kept. */
    private static SessionManager restart() throws Exception {
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return SessionManager.getInstance();
    }

    @Test
    public void aLoginSurvivesARestartUntilLogout() throws Exception {
        restart(); // this test's start of the app (the session of an earlier test keeps that one's preferences)
        String key = TestBackend.logIn("13900000950").getOpenKey();

        UserAccount restored = restart().getUser();
        assertEquals("13900000950", restored.getMobileno());
        assertEquals(key, restored.getOpenKey());
        assertNotNull(TestBackend.ask(new GetAccountBalanceHttpAction(restored))); // the server takes the kept key

        restored.logout(RuntimeEnvironment.getApplication());
        assertNull(restart().getUser());
    }
}
