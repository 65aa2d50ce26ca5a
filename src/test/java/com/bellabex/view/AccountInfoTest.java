/*
 * Exercises two account-info flows under Robolectric against the test backend. The first seeds the
 * server user with a name and sex 1, then picks female on screen and saves. It waits for the
 * activity to finish, clears the session's local sex and refetches user info, so the asserted
 * values can only have come from the server. The second taps the logout button and confirms its
 * popup. It then checks that the session user is gone and that the login screen was started.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account info: a changed gender, saved, becomes the server's user info; logout asks first, then ends the session. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    @Test
    public void changedGenderIsSavedOnTheServer() throws Exception {
        UserAccount user = TestBackend.logIn("13900000071");
        // Seeds a known name and sex 1 on the server, so the later fetch shows that the female
        // pick changed only the sex.
        TestBackend.ask(new UpdateUserHttpAction(user, "老王", 1));
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();

        account.findViewById(R.id.account_info_female_button).performClick();
        account.headerText.performClick();
        for (int i = 0; i < 50 && !account.isFinishing(); i++) {
            Screens.run(100);
        }

        assertTrue(account.isFinishing());
        // Resets the local sex to 0 before the fetch, so a 2 afterwards must have been written by
        // the user-info response.
        SessionManager.getInstance().getUser().getEntity().setSex(0);
        TestBackend.ask(new GetUserInfoHttpAction(user));
        assertEquals(2, SessionManager.getInstance().getUser().getEntity().getSex());
        assertEquals("老王", SessionManager.getInstance().getUser().getEntity().getName());
    }

    @Test
    public void logoutAsksThenEndsTheSession() throws Exception {
        TestBackend.logIn("13900000072");
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();

        // This button id leads to logout: the click only shows a confirmation popup, and the
        // session ends only once its confirm is clicked.
        account.findViewById(R.id.account_info_save_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popup_confirm).performClick();

        assertNull(SessionManager.getInstance().getUser());
        assertTrue(account.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}
