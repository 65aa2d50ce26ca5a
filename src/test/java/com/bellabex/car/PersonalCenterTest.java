/*
 * Creates one car for the user through the same HTTP action the app uses and opens the personal
 * center. In edit mode it deletes the car, changes the nickname and toggles the sex switch, then a
 * second click on the edit button leaves edit mode. The outcome is read back from the server with
 * a user-info request rather than from the screen.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.CreateCarHttpAction;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The personal center lists the user's cars; in edit mode it deletes a car and saves the nickname and sex on the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void thePersonalCenterEditsTheUsersCarsNameAndSex() throws Exception {
        UserAccount user = TestBackend.logIn("13900000943");
        UserCarEntity car = new UserCarEntity(null, "白色", "E33333", "浙", "大众 朗逸", new Date(), new Date());
        TestBackend.ask(new CreateCarHttpAction(new CarInfoWrapper(user.getDaoSession().getUserCarEntityDao(), car), user));

        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        Screens.run(500);
        // The plate is shown with the province before the number, so "浙" plus "E33333" gives the
        // text being searched.
        assertTrue(Screens.texts(center).toString(), Screens.texts(center).contains("浙E33333"));

        center.editButton.performClick();
        ListView cars = (ListView) center.findViewById(R.id.car_list);
        // getChildAt(0) only works because the list has been laid out with the single car as its
        // first visible child.
        cars.getChildAt(0).findViewById(R.id.car_delete_button).performClick();
        center.nameEdit.setText("小洗");
        center.genderSwitch.performClick();
        center.editButton.performClick();
        // Waits for both conditions together: the car list is empty and mode is back at 1, or 5 s
        // have passed.
        for (int i = 0; i < 50 && (cars.getAdapter().getCount() > 0 || center.mode != 1); i++) {
            Screens.run(100);
        }

        UserInfoResult info = (UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user));
        assertTrue(info.cars.isEmpty());
        assertEquals("小洗", info.name);
        // One toggle of the switch must leave the server's sex value at 2.
        assertEquals(2, info.sex);
        assertEquals(0, cars.getAdapter().getCount());
    }
}
