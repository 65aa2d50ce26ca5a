// Stand-in for the AMap map SDK's WalkRouteOverlay, which cannot be had here. It draws no line: addToMap()
// puts start and end markers on the AMap, removeFromMap() takes them off, and zoomToSpan() moves the camera
// so that both ends fit on the screen.
package com.amap.api.maps.overlay;

import android.content.Context;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

public class WalkRouteOverlay {
    private final Context context;
    private final AMap map;
    private final WalkPath path;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private Marker startMarker;
    private Marker endMarker;

    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.map = map;
        this.path = path;
        this.start = start;
        this.end = end;
    }

    public void addToMap() {
        removeFromMap();
        startMarker = map.addMarker(new MarkerOptions().snippet("起点"));
        startMarker.setPosition(new LatLng(start.getLatitude(), start.getLongitude()));
        endMarker = map.addMarker(new MarkerOptions().snippet("终点"));
        endMarker.setPosition(new LatLng(end.getLatitude(), end.getLongitude()));
    }

    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
    }

    public void zoomToSpan() {
        double lat = (start.getLatitude() + end.getLatitude()) / 2;
        double lng = (start.getLongitude() + end.getLongitude()) / 2;
        double spanMeters = Gazetteer.distance(start, end);
        float zoom = map.getCameraPosition().zoom;
        if (spanMeters > 1) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // 80% of the shorter screen side; metres per pixel at zoom z = 156543 * cos(lat) / 2^z
            double pixels = Math.max(100, 0.8 * Math.min(dm.widthPixels, dm.heightPixels));
            zoom = (float) Math.floor(Math.log(156543.03392 * Math.cos(Math.toRadians(lat)) * pixels / spanMeters)
                    / Math.log(2));
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
    }
}
