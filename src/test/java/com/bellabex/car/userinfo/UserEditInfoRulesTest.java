/*
 * Checks three rules of the profile edit screen against the test backend. A fresh login's screen
 * shows the phone number as nickname and an empty sex. After the server is updated to name 老李 and
 * sex 2, a new screen shows them, with sex 2 as 女. Editing only the nickname, padded with spaces,
 * and tapping done must set the account's local name to the trimmed text and leave the server's
 * sex at 2.
 */
package com.bellabex.car.userinfo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Profile editing's rules: a nameless user's nickname is the phone number; the nickname is trimmed; an untouched sex is kept. */
@RunWith(RobolectricTestRunner.class)
public class UserEditInfoRulesTest {

    @Test
    public void theNicknameIsTrimmedAndTheUntouchedSexIsKept() throws Exception {
        UserAccount user = TestBackend.logIn("13900000985");
        UserEditInfoActivity edit = Robolectric.buildActivity(UserEditInfoActivity.class).setup().get();
        assertEquals("13900000985", ((EditText) edit.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals("", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());

        // Updated on the server directly, and the screen is built again afterwards so that it
        // loads the new info.
        TestBackend.ask(new UpdateUserHttpAction(user, "老李", 2));
        edit = Robolectric.buildActivity(UserEditInfoActivity.class).setup().get();
        assertEquals("老李", ((EditText) edit.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("  李四 ");
        edit.findViewById(R.id.tv_done).performClick();
        // Polls, up to 50 steps, while the account's local name is still the old one.
        for (int i = 0; i < 50 && "老李".equals(user.getEntity().getName()); i++) {
            Screens.run(100);
        }

        assertEquals("李四", user.getEntity().getName());
        UserInfoResult info = (UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user));
        assertEquals("李四", info.name);
        // Sex was never touched on this screen, so the 2 must survive the save.
        assertEquals(2, info.sex);
    }
}
