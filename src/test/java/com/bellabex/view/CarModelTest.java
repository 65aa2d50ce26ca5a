/*
 * Robolectric tests of CarModelActivity. The first test taps a brand in the five-row brand list,
 * waits, then taps a model in the two-row list that follows. It then checks that the activity
 * finishes with RESULT_OK and a "car_model" string extra. The second test only checks that the
 * close button finishes the activity.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a car model: the brands from the car-models database, then a brand's models, returned as brand + model; its close word leaves without one. */
@RunWith(RobolectricTestRunner.class)
public class CarModelTest {

    @Test
    public void pickingABrandThenAModelReturnsIt() throws Exception {
        CarModelActivity models = Robolectric.buildActivity(CarModelActivity.class).setup().get();
        ListView brands = (ListView) models.findViewById(R.id.car_model_brand);
        // The brand list must hold exactly five rows, so a change to the brand data breaks this
        // count.
        assertEquals(5, brands.getAdapter().getCount());
        // performItemClick takes a row view, a position and an id; getView builds the row for
        // position 3, the fourth brand.
        brands.performItemClick(brands.getAdapter().getView(3, null, brands), 3, 0);
        // Lets the work queued by the brand tap run before the model list is read.
        Screens.run(500);

        ListView brandModels = (ListView) models.findViewById(R.id.list_view);
        assertEquals(2, brandModels.getAdapter().getCount());
        brandModels.performItemClick(brandModels.getAdapter().getView(1, null, brandModels), 1, 0);
        // Finishing, the result code and the result intent are read through the Robolectric
        // shadow.
        assertTrue(models.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(models).getResultCode());
        assertEquals("大众帕萨特", shadowOf(models).getResultIntent().getStringExtra("car_model"));
    }

    @Test
    public void theCloseWordLeavesThePicker() throws Exception {
        CarModelActivity models = Robolectric.buildActivity(CarModelActivity.class).setup().get();
        models.findViewById(R.id.colse_button).performClick();
        assertTrue(models.isFinishing());
    }
}
