package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older add-car screen: the plate picker (province and number) and the colour picker fill it, and saving adds the car on the server. */
@RunWith(RobolectricTestRunner.class)
public class CreateCarTest {

    @Test
    public void aCarWithPlateAndColourIsAdded() throws Exception {
        UserAccount user = TestBackend.logIn("13900000936");
        CreateCarActivity create = Robolectric.buildActivity(CreateCarActivity.class).setup().get();

        create.findViewById(R.id.createcar_plate_area_layout).performClick();
        // getNextStartedActivity takes the request off the queue. The plate screen is built from
        // it by hand, and its result goes back against the same request.
        Intent plateRequest = shadowOf(create).getNextStartedActivity();
        CarPlateActivity plate = Robolectric.buildActivity(CarPlateActivity.class, plateRequest).setup().get();
        plate.areaText.performClick();
        assertEquals(View.VISIBLE, plate.areaListView.getVisibility());
        // The asserts below expect 浙, so row 14 of the province list must stay 浙.
        plate.areaListView.performItemClick(null, 14, 14);
        // Typed in lower case. The screen must upper-case it, as 浙B12345 and the stored B12345
        // show.
        plate.plateNumText.setText("b12345");
        plate.confirmButton.performClick();
        assertTrue(plate.isFinishing());
        // Robolectric does not return results by itself, so the plate screen's answer is handed
        // back here.
        shadowOf(create).receiveResult(plateRequest, shadowOf(plate).getResultCode(), shadowOf(plate).getResultIntent());
        assertTrue(Screens.texts(create).contains("浙B12345"));

        create.findViewById(R.id.createcar_color_layout).performClick();
        Intent colorRequest = shadowOf(create).getNextStartedActivity();
        CarColorActivity color = Robolectric.buildActivity(CarColorActivity.class, colorRequest).setup().get();
        // Child 1 of the back button's parent must be the colour list, so the layout order
        // matters.
        ListView colors = (ListView) ((ViewGroup) color.backButton.getParent()).getChildAt(1);
        // Row 1 must be 白色 for the asserts below.
        colors.performItemClick(null, 1, 1);
        shadowOf(create).receiveResult(colorRequest, shadowOf(color).getResultCode(), shadowOf(color).getResultIntent());
        assertTrue(Screens.texts(create).contains("白色"));

        create.saveButton.performClick();
        for (int i = 0; i < 50 && !create.isFinishing(); i++) {
            Screens.run(100);
        }
        assertTrue(create.isFinishing());
        UserCarEntity onServer = null;
        // The server stores the plate number without the province. If no car matches, onServer
        // stays null and the asserts throw.
        for (Object car : ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).cars) {
            if ("B12345".equals(((UserCarEntity) car).getPlate_num())) {
                onServer = (UserCarEntity) car;
            }
        }
        assertEquals("浙", onServer.getPlate_area());
        assertEquals("白色", onServer.getColor());
    }
}
