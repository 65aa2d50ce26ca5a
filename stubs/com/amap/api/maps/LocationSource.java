// Stand-in for the AMap map SDK's LocationSource, which cannot be had here: the app's feed of positions
// for the map's my-location dot.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
