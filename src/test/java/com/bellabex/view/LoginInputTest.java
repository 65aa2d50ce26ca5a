package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

/** The login screen asks for a code only for a mobile number, and logs in only with a code typed. */
@RunWith(RobolectricTestRunner.class)
public class LoginInputTest {

    @Test
    public void aBadNumberGetsNoCodeAndAnEmptyCodeNoLogin() throws Exception {
        BackendServer server = TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.login_phone_edit);
        View send = login.findViewById(R.id.login_send_btn);
        for (String bad : new String[] {"1390000095", "139000009530", "23900000953"}) {
            phone.setText(bad);
            assertFalse(bad, send.isEnabled());
        }
        phone.setText("13900000953");
        assertTrue(send.isEnabled());

        send.performClick();
        for (int i = 0; i < 50 && server.getSmsCode("13900000953") == null; i++) {
            Screens.run(100);
        }
        assertNotNull(server.getSmsCode("13900000953"));
        login.findViewById(R.id.login_do).performClick(); // no code typed
        Screens.run(1000);

        assertEquals(login.getString(R.string.empty_auth_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        UserAccount user = SessionManager.getInstance().getUser();
        assertTrue(user == null || !"13900000953".equals(user.getMobileno()));
    }
}
