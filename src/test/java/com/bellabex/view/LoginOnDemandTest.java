/*
 * Checks that MoreActivity's feedback row, when no one is signed in, starts LoginActivity with
 * should_start_main false. A login left by back is handed back through receiveResult and must
 * start nothing. A second LoginActivity built from the same intent then completes a phone and SMS
 * login. Its result must make MoreActivity start FeedbackActivity. receiveResult delivers the
 * login's result code and intent to MoreActivity as onActivityResult would.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A screen that needs the user asks for the login first; it opens once the login comes back done, not when it is left. */
@RunWith(RobolectricTestRunner.class)
public class LoginOnDemandTest {

    @Test
    public void theAskedScreenOpensOnlyAfterTheLogin() throws Exception {
        BackendServer server = TestBackend.start();
        // Signs out any user the session holds, so the row must ask for the login whatever state
        // came before.
        if (SessionManager.getInstance().getUser() != null) {
            SessionManager.getInstance().getUser().logout(RuntimeEnvironment.getApplication());
        }
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.layout_update).performClick(); // the feedback row
        Intent ask = shadowOf(more).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), ask.getComponent().getClassName());
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(ask.getBooleanExtra("should_start_main", true));

        LoginActivity left = Robolectric.buildActivity(LoginActivity.class, ask).setup().get();
        left.onBackPressed();
        // The result code and intent are whatever back left on the login, possibly no intent at
        // all.
        shadowOf(more).receiveResult(ask, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        // Null here means MoreActivity started nothing in answer to the abandoned login.
        assertNull(shadowOf(more).getNextStartedActivity());

        // Reuses the same request intent, so the result again answers MoreActivity's original
        // request.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, ask).setup();
        LoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText("13900000952");
        login.findViewById(R.id.login_send_btn).performClick();
        for (int i = 0; i < 50 && server.getSmsCode("13900000952") == null; i++) {
            Screens.run(100);
        }
        ((EditText) login.findViewById(R.id.login_verify_edit)).setText(server.getSmsCode("13900000952"));
        login.findViewById(R.id.login_do).performClick();
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            Screens.run(100);
        }
        shadowOf(more).receiveResult(ask, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        screen.pause().stop().destroy();   // as Android ends the finished screen: the code button's countdown stops with it
    }
}
