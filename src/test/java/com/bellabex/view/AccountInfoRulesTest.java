/*
 * Drives the account-info screen under Robolectric and checks the result both locally and on the
 * server. The test logs in, builds the activity and checks its untouched starting state. It then
 * types a name padded with spaces, taps the save header and polls until the activity finishes.
 * Finally it reads the saved values back from the local user entity and from a fresh user-info
 * request.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account info's rules: saving is offered only once something is changed; the name is trimmed, the sex male unless female is checked. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoRulesTest {

    @Test
    public void aTypedNameOffersSavingAndIsSavedTrimmedWithTheDefaultSex() throws Exception {
        UserAccount user = TestBackend.logIn("13900000986");
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        assertEquals("", account.plateEdit.getText().toString());
        assertEquals(account.getString(R.string.hint_input_name), account.plateEdit.getHint().toString());
        assertFalse(((RadioButton) account.findViewById(R.id.account_info_male_button)).isChecked());
        assertFalse(account.femaleButton.isChecked());
        // The save header stays hidden until something is edited; with neither sex button checked,
        // nothing has been changed yet.
        assertEquals(View.GONE, account.headerText.getVisibility());

        account.plateEdit.setText(" 阿明 ");
        assertEquals(View.VISIBLE, account.headerText.getVisibility());
        account.headerText.performClick();
        // Saving finishes asynchronously, so this calls Screens.run(100) up to 50 times and stops
        // as soon as the activity is finishing.
        for (int i = 0; i < 50 && !account.isFinishing(); i++) {
            Screens.run(100);
        }

        assertTrue(account.isFinishing());
        assertEquals("阿明", user.getEntity().getName());
        UserInfoResult info = (UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user));
        assertEquals("阿明", info.name);
        // Neither sex button was ever checked, so the saved sex is 1, the male value; the name
        // lost its surrounding spaces in both stores.
        assertEquals(1, info.sex);
    }
}
