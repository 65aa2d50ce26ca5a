/*
 * Saves one car and one address for the logged-in user through the local managers, then opens the
 * settings screen and checks that it shows the phone number, the address label and the car line.
 * No backend is started; the car and address are saved only through the managers before the screen
 * opens.
 */
package com.bellabex.view;

import static org.junit.Assert.assertTrue;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressManager;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User settings list the user's account, cars and addresses. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    @Test
    public void userSettingsListTheUsersCarsAndAddresses() throws Exception {
        UserAccount user = TestBackend.logIn("13900000080");
        // saveAll takes a list, so the single car goes in a one-element list.
        new CarManager(user).saveAll(Collections.singletonList(
                new UserCarEntity(5L, "白", "A12345", "浙", "大众 朗逸", new Date(), new Date())));
        new UserAddressManager(user).saveAll(Collections.singletonList(
                new UserAddressEntity(9L, "120.15,30.27", "环城西路28号", "公司", "家", "0571", new Date(), new Date())));

        UserSettingsActivity settings = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        // A short run lets the screen fill its lists before its texts are read.
        Screens.run(300);
        List<String> texts = Screens.texts(settings);
        assertTrue(texts.toString(), texts.contains("13900000080"));
        assertTrue(texts.toString(), texts.contains("公司"));
        // The car line puts province and plate together, then colour, then model, with three
        // spaces between the parts.
        assertTrue(texts.toString(), texts.contains("浙A12345   白   大众 朗逸"));
    }
}
