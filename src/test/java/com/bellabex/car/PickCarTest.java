/*
 * Saves two cars locally for the user, opens the order form, and follows its car row into the
 * picker. There it clicks the car with id 22 and hands the picker's result back to the form by
 * hand. The checks cover the plate and model the form shows and the car id stored in the user's
 * behaviour record.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-page order's car row opens the car picker, and the car picked there fills the order's car. */
@RunWith(RobolectricTestRunner.class)
public class PickCarTest {

    @Test
    public void theCarPickedIsTheOrdersCar() throws Exception {
        UserAccount user = TestBackend.logIn("13900000921");
        List<UserCarEntity> cars = new ArrayList<UserCarEntity>();
        cars.add(new UserCarEntity(21L, "黑色", "G55555", "浙", "丰田 卡罗拉", new Date(), new Date()));
        cars.add(new UserCarEntity(22L, "红色", "H66666", "沪", "本田 思域", new Date(), new Date()));
        // The cars are saved before the form is built, so both the form and the picker can read
        // them during setup.
        new CarManager(user).saveAll(cars);
        CreateWashCarOrderActivity form = Robolectric.buildActivity(CreateWashCarOrderActivity.class,
                new Intent().putExtra("intent_base_server_type", 0)).setup().get();
        Screens.run(1000);

        form.findViewById(R.id.select_car).performClick();
        // Peeked so the intent stays queued; the same intent is later paired with the picker's
        // result.
        Intent asked = shadowOf(form).peekNextStartedActivity();
        PickCarActivity pick = (PickCarActivity) Screens.next(form);
        assertTrue(Screens.texts(pick).contains("沪H66666"));
        ListView list = (ListView) pick.findViewById(R.id.car_list);
        // The order of the two cars is not assumed: if row 0 has id 22 it is clicked, otherwise
        // row 1 is.
        int position = list.getAdapter().getItemId(0) == 22L ? 0 : 1;
        // A fresh row view is built for the chosen position and passed with id 22, so the click
        // carries the same id whichever row holds the car.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 22L);
        assertTrue(pick.isFinishing());
        shadowOf(form).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        // The plate is shown as province plus number: "沪" and "H66666".
        assertEquals("沪H66666", ((TextView) form.findViewById(R.id.carno)).getText().toString());
        assertEquals("本田 思域", ((TextView) form.findViewById(R.id.carmodel)).getText().toString());
        assertEquals(22L, user.getBehavior().getCarId());
    }
}
