/*
 * Opens the radar map with a position and title in its intent and checks the title text, the map's
 * visibility and the camera target. It then dispatches a down, move and up touch sequence straight
 * to the map view. After waiting, it reads the address and latitude the screen stores for the new
 * centre.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bellabex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The radar map centres on the given position, and a drag of the map looks up the address at its new centre. */
@RunWith(RobolectricTestRunner.class)
public class RadarMapTest {

    /**
     * Down time and event time are both the current uptime and x stays at 100, so only the action
     * and y change between events. The event is recycled once dispatched.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theMapShowsThePositionAndResolvesTheDraggedCentre() throws Exception {
        Intent open = new Intent(Intent.ACTION_MAIN).putExtra("latitude", 30.2640).putExtra("longitude", 120.1480)
                .putExtra("title", "附近洗车工");
        RadarMapActivity radar = Robolectric.buildActivity(RadarMapActivity.class, open).setup().get();
        Screens.run(500);
        MapView map = (MapView) radar.findViewById(R.id.map_view);
        assertTrue(Screens.texts(radar).contains("附近洗车工"));
        assertEquals(View.VISIBLE, map.getVisibility());
        LatLng centre = map.getMap().getCameraPosition().target;
        // The camera must start exactly on the intent's coordinates, within 1e-6.
        assertEquals(30.2640, centre.latitude, 1e-6);
        assertEquals(120.1480, centre.longitude, 1e-6);

        // The finger moves from y 100 to y 300, which drags the map 200 px downward and shifts the
        // visible centre north, so the resolved latitude must end above 30.2640.
        touch(map, MotionEvent.ACTION_DOWN, 100);
        touch(map, MotionEvent.ACTION_MOVE, 300);
        touch(map, MotionEvent.ACTION_UP, 300);
        Screens.run(500);
        assertEquals("浙江省杭州市西湖区保俶路", radar.positionInfo.locationStr);
        assertTrue(radar.positionInfo.latitude > 30.2640);
    }
}
