package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the service city: the screen lists the server's cities and a click makes one the user's city. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

    @Test
    public void chooseTheServiceCitySetsTheUsersCity() throws Exception {
        UserAccount user = TestBackend.logIn("13900000801");
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        // The cities come from the server, so this wait lets them arrive before the texts are
        // read.
        Screens.run(1500);

        String texts = Screens.texts(choose).toString();
        assertTrue(texts, texts.contains("杭州") && texts.contains("上海") && texts.contains("北京"));
        ListView cities = (ListView) choose.findViewById(R.id.city_listview);
        // Only rows laid out as children are searched. If 上海 has no laid-out row, nothing is
        // clicked and the asserts fail.
        for (int i = 0; i < cities.getChildCount(); i++) {
            if ("上海".equals(((TextView) cities.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                cities.getChildAt(i).performClick();
            }
        }
        // The click must store the chosen city, whose server code is 021, on the user.
        assertEquals("021", user.getServerCity().code);
        assertTrue(choose.isFinishing());
    }
}
