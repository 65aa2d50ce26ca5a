package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellabex.Screens;
import com.bellabex.car.map.PositionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nearby washers: the screen lists the washers the map's nearby search finds around the given position, its refresh done. */
@RunWith(RobolectricTestRunner.class)
public class NearByWasherTest {

    @Test
    public void nearbyWashersAreListed() throws Exception {
        // The search runs around 30.2741, 120.1551; the position goes in as a Parcelable or
        // Serializable extra.
        Intent open = new Intent(Intent.ACTION_MAIN)
                .putExtra("position", new PositionEntity(30.2741, 120.1551, "西湖", "杭州"));
        NearByCarWatorActivity nearby = Robolectric.buildActivity(NearByCarWatorActivity.class, open).setup().get();
        // One second lets the nearby search answer and the screen's refresh finish.
        Screens.run(1000);

        String texts = Screens.texts(nearby).toString();
        assertTrue(texts, texts.contains("washer_001") && texts.contains("washer_002"));
        // Four adapter rows are expected, while only the two washer ids are checked by name.
        assertEquals(4, nearby.adapter.getCount());
        assertFalse(nearby.pullToRefreshList.isRefreshing());   // the screen's own refresh searched and completed
    }
}
