/*
 * Creates one car on the server, opens the my-cars screen and clicks the row's content area, which
 * deletes the car. The test polls the local store through CarManager until it is empty. It then
 * checks that the server has no cars and that the screen no longer shows the plate.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.CreateCarHttpAction;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My cars lists the user's cars; deleting one removes it on the server too. */
@RunWith(RobolectricTestRunner.class)
public class CommonCarTest {

    @Test
    public void myCarsListsTheCarsAndDeletesOneOnTheServer() throws Exception {
        UserAccount user = TestBackend.logIn("13900000073");
        TestBackend.ask(new CreateCarHttpAction(new CarInfoWrapper(user.getDaoSession().getUserCarEntityDao(),
                new UserCarEntity(null, "蓝色", "F44444", "浙", "福特 福克斯", new Date(), new Date())), user));
        CommonCarActivity cars = Robolectric.buildActivity(CommonCarActivity.class).setup().get();

        assertTrue(Screens.texts(cars).contains("浙F44444"));
        ListView list = (ListView) cars.findViewById(R.id.common_car_list);
        // A single click on the row content starts the delete; no confirm dialog is answered here.
        list.getAdapter().getView(0, null, list).findViewById(R.id.common_car_content).performClick();
        // The loop ends once the local store holds no cars, or after 50 steps, and the server is
        // checked afterwards.
        for (int i = 0; i < 50 && new CarManager(user).loadAll().size() > 0; i++) {
            Screens.run(100);
        }

        assertEquals(0, ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).cars.size());
        assertFalse(Screens.texts(cars).contains("浙F44444"));
    }
}
