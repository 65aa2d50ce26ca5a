/*
 * Walks the add-car screen through its checks in the order it applies them: car model first, then
 * plate format, then colour, and last the server's duplicate-plate check. One helper types a
 * plate, saves and lets queued work run for a second. The other answers the model picker's
 * activity request and, when asked, picks the first colour from the popup grid. The server's car
 * list is read after the refusals, to show that nothing was sent, and again after a second screen
 * tries the same plate.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a car: a missing model, a bad plate or a missing colour is refused; the server refuses a plate the user has. */
@RunWith(RobolectricTestRunner.class)
public class AddNewCarRulesTest {

    /**
     * Every save is followed by a one-second run, so any toast or server answer has landed before
     * the caller asserts.
     */
    private static void save(AddNewCarActivity add, String plate) throws Exception {
        ((EditText) add.findViewById(R.id.add_new_car_plate_num_input)).setText(plate);
        add.findViewById(R.id.add_new_car_save_button).performClick();
        Screens.run(1000);
    }

    /**
     * Fakes the model picker by answering its started activity with a car_model extra; when colour
     * is true it also clicks the first entry of the latest popup's grid.
     */
    private static void pickModelAndColour(AddNewCarActivity add, boolean colour) {
        add.findViewById(R.id.add_new_car_model_row).performClick();
        Intent modelRequest = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(modelRequest, Activity.RESULT_OK, new Intent().putExtra("car_model", "本田 雅阁"));
        if (colour) {
            add.findViewById(R.id.add_new_car_color_row).performClick();
            PopupWindow colours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            GridView grid = (GridView) colours.getContentView().findViewById(R.id.color_grid);
            grid.getAdapter().getView(0, null, grid).performClick();
        }
    }

    @Test
    public void incompleteCarsAreRefusedAndTheServerRefusesAPlateTwice() throws Exception {
        UserAccount user = TestBackend.logIn("13900000983");
        AddNewCarActivity add = Robolectric.buildActivity(AddNewCarActivity.class).setup().get();
        save(add, "G12345");
        assertEquals(add.getString(R.string.label_add_car_choose_car), ShadowToast.getTextOfLatestToast());
        pickModelAndColour(add, false);
        // Each plate breaks the accepted form in a different way: the letter comes last, there is
        // one digit too few or one too many, or the last character is not a digit.
        for (String bad : new String[] {"12345G", "G1234", "G123456", "G1234-"}) {
            save(add, bad);
            assertEquals(bad, add.getString(R.string.label_add_car_invalid_plate_number), ShadowToast.getTextOfLatestToast());
        }
        save(add, "G12345");
        assertEquals(add.getString(R.string.label_add_car_choose_color), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Every refusal so far stayed on the device: the server still lists no cars for this user.
        assertEquals(0, ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).cars.size());

        pickModelAndColour(add, true);
        // A lower-case letter is accepted, and the screen finishes after saving.
        save(add, "g12345");
        assertTrue(add.isFinishing());
        AddNewCarActivity again = Robolectric.buildActivity(AddNewCarActivity.class).setup().get();
        pickModelAndColour(again, true);
        // The same plate, in upper case, is tried from a new screen. The server refuses it, so
        // this screen stays open and both the local and the server car lists keep a single car.
        save(again, "G12345");

        assertFalse(again.isFinishing());
        assertEquals(1, new CarManager(user).loadAll().size());
        assertEquals(1, ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).cars.size());
    }
}
