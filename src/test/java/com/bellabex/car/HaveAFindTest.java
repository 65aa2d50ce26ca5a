/*
 * Opens the discover screen with a target place and remark in its intent. It checks that the
 * remark text is shown and that the map camera sits midway between the location client's default
 * location and the target.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bellabex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 'Discover' shows the remark and the walking route from where the user is located to the given place. */
@RunWith(RobolectricTestRunner.class)
public class HaveAFindTest {

    @Test
    public void theMapShowsTheWalkFromTheUserToThePlace() throws Exception {
        Intent open = new Intent(Intent.ACTION_MAIN).putExtra("latitude", 30.2760).putExtra("longitude", 120.1640)
                .putExtra("locationStr", "武林广场").putExtra("remark", "车停在地下二层");
        HaveAFindActivity find = Robolectric.buildActivity(HaveAFindActivity.class, open).setup().get();
        Screens.run(1000);

        assertTrue(Screens.texts(find).toString(), Screens.texts(find).contains("车停在地下二层"));
        // The user's side of the route is whatever getDefaultLocation returns. The camera is
        // expected at the plain average of the two points: latitudes 30.2 and 30.276 give 30.238,
        // within 1e-6.
        AMapLocation here = AMapLocationClient.getDefaultLocation();
        LatLng centre = ((MapView) find.findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals((here.getLatitude() + 30.2760) / 2, centre.latitude, 1e-6);
        assertEquals((here.getLongitude() + 120.1640) / 2, centre.longitude, 1e-6);
    }
}
