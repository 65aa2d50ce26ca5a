/*
 * Builds a LoginActivity against the test backend and checks the send button's rules. It stays
 * disabled while the field is empty and for numbers with ten digits, twelve digits, a leading 2 or
 * a letter. It becomes enabled for 13900000981, and pressing it leaves a code on the server.
 * Pressing login with the code field untouched must show the empty_auth_code_error toast and keep
 * the screen open.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login's rules: only a mainland mobile number can ask for a code, and an empty code is refused before the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Test
    public void aBadPhoneNumberCannotAskForACodeAndAnEmptyCodeIsRefused() throws Exception {
        BackendServer server = TestBackend.start();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        EditText phone = (EditText) login.findViewById(R.id.login_phone_edit);
        assertFalse(login.findViewById(R.id.login_send_btn).isEnabled());
        // Exactly one visible text equals the button's label, so the button is shown and no other
        // visible text repeats it.
        assertEquals(1, Collections.frequency(Screens.texts(login), ((TextView) login.findViewById(R.id.login_send_btn)).getText().toString()));
        for (String bad : new String[] {"1390000098", "139000009801", "23900000981", "1390000098a"}) {
            phone.setText(bad);
            assertFalse(bad, login.findViewById(R.id.login_send_btn).isEnabled());
        }
        phone.setText("13900000981");
        assertTrue(login.findViewById(R.id.login_send_btn).isEnabled());
        login.findViewById(R.id.login_send_btn).performClick();
        // Polls at most 50 rounds of 100 ms for the code to reach the server.
        for (int i = 0; i < 50 && server.getSmsCode("13900000981") == null; i++) {
            Screens.run(100);
        }
        assertNotNull(server.getSmsCode("13900000981"));

        // The verify field was never filled, so this presses login with an empty code.
        login.findViewById(R.id.login_do).performClick();
        // Lets the click's posted work run, so the toast is recorded before ShadowToast is read.
        Screens.run(1000);

        assertEquals(login.getString(R.string.empty_auth_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        screen.pause().stop().destroy();   // as Android ends the screen: the code button's countdown stops with it
    }
}
