package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dragging the main screen's map searches again where the map stops and shows the new address; far from every known place, the re-geocoded address of the point. */
@RunWith(RobolectricTestRunner.class)
public class MapMoveTest {

    /**
     * Sends one touch event stamped now, with no meta state; the event comes from the pool and
     * goes back to it after dispatch.
     */
    private static void touch(View map, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        map.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingTheMapShowsTheAddressWhereItStops() throws Exception {
        TestBackend.start();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("环城西路停车场"));

        // about 850 m east and 200 m north, to 武林广场, at the zoom the first location set
        View map = main.findViewById(R.id.mapView);
        // A drag of 3300 px left and 820 px down; the map follows the finger, so the view moves
        // east and north.
        touch(map, MotionEvent.ACTION_DOWN, 3500, 100);
        touch(map, MotionEvent.ACTION_MOVE, 200, 920);
        touch(map, MotionEvent.ACTION_UP, 200, 920);
        // Gives the search where the map stopped 500 ms to answer.
        Screens.run(500);

        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("武林广场"));
        assertEquals("浙江省杭州市拱墅区武林广场1号", AppHolder.getInstance().getCurrentAddress().getAddress());
    }

    @Test
    public void farFromEveryPlaceTheMainScreenShowsTheAddressOfWhereTheUserIs() throws Exception {
        TestBackend.start();
        // The default location is shared by every test, so it is put back in the finally.
        AMapLocationClient.setDefaultLocation(30.2500, 120.1200, "浙江省杭州市西湖区", "0571"); // about 3 km from the nearest place
        try {
            NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
            Screens.run(1500);
            assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("浙江省杭州市西湖区北山街"));
            // The user's own point within 1e-6 degrees, not a known place's.
            assertEquals(30.25, AppHolder.getInstance().getCurrentAddress().getLatitude(), 0.000001);
        } finally {
            // The default the other tests start from, restored even when an assert fails.
            AMapLocationClient.setDefaultLocation(30.2741, 120.1551, "浙江省杭州市西湖区环城西路28号", "0571");
        }
    }
}
