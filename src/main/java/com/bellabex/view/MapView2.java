/*
 * Minimal map contract: set a position and expose the AMap and its Marker.
 */
package com.bellabex.view;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public interface MapView2 {
    void setLatLng(double latitude, double longtitude);

    AMap getMap();

    Marker getMarker();
}
