// Stand-in for the AMap location SDK's AMapLocationListener, which cannot be had here. It serves both
// SDK generations the app mixes: 2.x callers implement only onLocationChanged(AMapLocation), 1.x callers
// also override the android.location.LocationListener methods.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);

    default void onLocationChanged(Location location) {
    }
}
