// Stand-in for the AMap map SDK's CameraUpdate, which cannot be had here: a camera move (a new target
// and/or zoom; null / NaN = keep the current one).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
