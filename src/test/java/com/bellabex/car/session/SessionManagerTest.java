package com.bellabex.car.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.MainActivity;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.userinfo.UserInfoActivity;
import com.bellabex.view.NewMainActivity;
import com.bellabex.view.UserSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the session keeps in the preferences: the next start of the app finds the same user with the same key, still logged in (until logout) with the profile it had, and what the user was already asked. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void aLoginSurvivesARestartUntilLogout() throws Exception {
        // Starts from a fresh session so logins from earlier tests don't count.
        TestBackend.restartSession(); // this test's start of the app
        String key = TestBackend.logIn("13900000950").getOpenKey();

        // After a restart, the same number and the same open key must come back from the
        // preferences.
        UserAccount restored = TestBackend.restartSession().getUser();
        assertEquals("13900000950", restored.getMobileno());
        assertEquals(key, restored.getOpenKey());
        assertNotNull(TestBackend.ask(new GetAccountBalanceHttpAction(restored))); // the server takes the kept key
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.settingsLayout).performClick();   // behind a login: no SMS code asked again
        assertEquals(UserSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.userInfoLayout).performClick();   // the profile of the restored user opens
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(restored.getShowUsername(), ((TextView) profile.findViewById(R.id.user_info_nickname)).getText().toString());

        // Logout must also clear what the preferences keep, so the next restart finds no user.
        restored.logout(RuntimeEnvironment.getApplication());
        assertNull(TestBackend.restartSession().getUser());
    }

    /** Whether the (older) main screen asks for the review of the user's last finished wash. */
    private static boolean asksForReview() throws Exception {
        // Runs 2 s so the main screen's server answers come in before its fragments are checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(2000);
        // The review prompt is a fragment found by its tag.
        return main.getSupportFragmentManager().findFragmentByTag("") != null;
    }

    @Test
    public void aFinishedWashIsOfferedForReviewOnceAlsoAfterARestart() throws Exception {
        BackendServer server = TestBackend.start();
        TestBackend.restartSession();
        UserAccount user = TestBackend.logIn("13900000954");
        server.setTransactionState(TestBackend.placeOrder(user), 50);

        // The first start after a finished wash asks for its review.
        assertTrue(asksForReview());
        TestBackend.restartSession();
        // The same wash is not asked about again after a restart, so what was asked is kept across
        // restarts.
        assertFalse(asksForReview());
        // A newer finished order for the restored user must be asked about again.
        server.setTransactionState(TestBackend.placeOrder(SessionManager.getInstance().getUser()), 50);
        assertTrue(asksForReview());
    }
}
