/*
 * Sets a name for a logged-in user on the server, opens the profile screen and checks that the
 * name is among its texts. It then clicks the car row and the common address row. Through the
 * shadow's queue of started intents, it checks that each row opens the expected activity.
 */
package com.bellabex.car.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.view.ChooseCarActivity;
import com.bellabex.view.CommonAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile screen shows the user's name and leads to the user's cars and addresses. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void profileShowsTheNameAndLinksToCarsAndAddresses() throws Exception {
        UserAccount user = TestBackend.logIn("13900000070");
        // Set before the screen is built, so the name is there on first load.
        TestBackend.ask(new UpdateUserHttpAction(user, "小明", 1));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        assertTrue(Screens.texts(info).contains("小明"));
        info.findViewById(R.id.car_row).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // address row's start.
        assertEquals(ChooseCarActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.common_address_row).performClick();
        assertEquals(CommonAddressActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
