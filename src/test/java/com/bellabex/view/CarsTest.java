/*
 * Drives the add-car and choose-car screens under Robolectric against the test backend, then
 * checks the results on the server and in the local car store. The add test fills the plate area
 * and colour from popup grids, answers the model request with a made-up activity result, saves,
 * and polls until the screen finishes. Only then does it ask the server for the user's info. The
 * choose test seeds the local store through CarManager, opens the chooser, and clicks the row
 * whose adapter id matches a seeded car.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's cars: adding one with plate, colour and model, and choosing one for the order. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    @Test
    public void addACarReachesTheServerAndTheCarList() throws Exception {
        UserAccount user = TestBackend.logIn("13900000030");
        AddNewCarActivity add = Robolectric.buildActivity(AddNewCarActivity.class).setup().get();

        add.findViewById(R.id.add_new_car_plate_area_row).performClick();
        // The plate-area row opens a popup window, not an activity, so the grid is reached through
        // the latest popup window the shadow application recorded.
        PopupWindow provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) provinces.getContentView().findViewById(R.id.province_grid);
        // getView builds a fresh row for that grid position, and clicking its text picks that
        // province; the plate-area assertion below depends on which province sits at this
        // position, as the colour assertion does for the colour grid.
        grid.getAdapter().getView(14, null, grid).findViewById(R.id.province_text).performClick();
        ((EditText) add.findViewById(R.id.add_new_car_plate_num_input)).setText("B12345");
        add.findViewById(R.id.add_new_car_color_row).performClick();
        PopupWindow colours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        grid = (GridView) colours.getContentView().findViewById(R.id.color_grid);
        grid.getAdapter().getView(1, null, grid).performClick();
        add.findViewById(R.id.add_new_car_model_row).performClick();
        // The model comes from another screen. The started intent is taken off the shadow queue,
        // checked, and answered with RESULT_OK carrying the model under car_model.
        Intent modelRequest = shadowOf(add).getNextStartedActivity();
        assertEquals(CarModelActivity.class.getName(), modelRequest.getComponent().getClassName());
        shadowOf(add).receiveResult(modelRequest, Activity.RESULT_OK, new Intent().putExtra("car_model", "大众 朗逸"));
        add.findViewById(R.id.add_new_car_save_button).performClick();
        // Saving does not finish the screen at once, so Screens.run is called in steps of 100, at
        // most 50 times, until the activity is finishing; if it never is, the next assertion
        // fails.
        for (int i = 0; i < 50 && !add.isFinishing(); i++) {
            Screens.run(100);
        }

        assertTrue(add.isFinishing());
        UserCarEntity onServer = null;
        // The new car is found by plate number among all cars the server returns; if none matches,
        // onServer stays null and the next line throws.
        for (Object car : ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).cars) {
            if ("B12345".equals(((UserCarEntity) car).getPlate_num())) {
                onServer = (UserCarEntity) car;
            }
        }
        assertEquals("浙", onServer.getPlate_area());
        assertEquals("白色", onServer.getColor());
        assertEquals("大众 朗逸", onServer.getModels());
        // The local copy is looked up by the server's id, and getFullPlate joins area and number,
        // so 浙 with B12345 gives 浙B12345.
        CarInfoWrapper saved = new CarManager(user).findById(onServer.getId());
        assertEquals("浙B12345", saved.getFullPlate());
    }

    @Test
    public void chooseACarForTheOrderReturnsIt() throws Exception {
        UserAccount user = TestBackend.logIn("13900000031");
        List<UserCarEntity> cars = new ArrayList<UserCarEntity>();
        cars.add(new UserCarEntity(7L, "黑色", "C11111", "浙", "丰田 卡罗拉", new Date(), new Date()));
        cars.add(new UserCarEntity(8L, "红色", "D22222", "沪", "本田 思域", new Date(), new Date()));
        // The two cars are written to the local store before the chooser is built, so they are
        // there when it lists cars.
        new CarManager(user).saveAll(cars);

        ChooseCarActivity choose = Robolectric.buildActivity(ChooseCarActivity.class).setup().get();
        // A row's text joins area and plate, then a space and the colour, as in 沪D22222 红色 for the
        // second car.
        assertTrue(Screens.texts(choose).contains("沪D22222 红色"));
        ListView list = (ListView) choose.findViewById(R.id.carlist);
        int position = -1;
        // The list order is not assumed: the position is found by matching the adapter's item id
        // to 8, and it stays -1 if no row has that id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemId(i) == 8L) {
                position = i;
            }
        }
        // performItemClick hands the row view, position and id to the list's item listener as a
        // tap would; the chooser must then finish with RESULT_OK and return that id under car_id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 8L);

        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(8L, shadowOf(choose).getResultIntent().getLongExtra("car_id", -1));
    }
}
