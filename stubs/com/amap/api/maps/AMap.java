// Stand-in for the AMap map SDK's AMap (the map renderer's controller), which cannot be had here. It draws no
// tiles but keeps the real state: camera, markers, info window, my-location feed and listeners. Camera moves
// report to OnCameraChangeListener on the main thread; touches on the MapView pan the camera, and a tap near a
// place of the stand-in Gazetteer is reported as a POI click.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera, markers and listeners are only kept in memory: map type, my-location style and markers
 * change nothing on screen. The info window view is the only view added to the MapView.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int LOCATION_TYPE_LOCATE = 1;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final float POI_TAP_RADIUS_PX = 40f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * Empty here and never called, so marker taps reach no listener. The real interface declares
     * onMarkerClick(Marker) and is told when a marker is tapped.
     */
    public interface OnMarkerClickListener {
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera;
    private int mapType = MAP_TYPE_NORMAL;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;

    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;
    private OnPOIClickListener poiClickListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private boolean created;
    private boolean destroyed;
    private boolean loadedFired;
    private boolean loadedPosted;

    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private LocationSource activeSource;
    private Location myLocation;

    private Marker infoWindowMarker;
    private View infoWindowView;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    private final Runnable mapLoadedTask = new Runnable() {
        @Override
        public void run() {
            loadedPosted = false;
            OnMapLoadedListener l = mapLoadedListener;
            if (l != null && !loadedFired && !destroyed) {
                loadedFired = true;
                l.onMapLoaded();
            }
        }
    };

    private final Runnable cameraFinishedTask = new Runnable() {
        @Override
        public void run() {
            OnCameraChangeListener l = cameraChangeListener;
            if (l != null && !destroyed) {
                CameraPosition position = camera;
                l.onCameraChange(position);
                l.onCameraChangeFinish(position);
            }
        }
    };

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The fix is only stored and no my-location marker is drawn, unlike the real
                    // map, which shows it in the set MyLocationStyle.
                    myLocation = location;
                }
            };

    AMap(MapView mapView) {
        this.mapView = mapView;
        AMapLocation here = AMapLocationClient.getDefaultLocation();
        this.camera = new CameraPosition(new LatLng(here.getLatitude(), here.getLongitude()), 10f);
    }

    // ---- life cycle, driven by MapView ----

    void onCreate(Bundle savedState) {
        if (savedState != null && savedState.containsKey("amap.camera.zoom")) {
            camera = new CameraPosition(new LatLng(savedState.getDouble("amap.camera.lat"),
                    savedState.getDouble("amap.camera.lng")), savedState.getFloat("amap.camera.zoom"));
        }
        created = true;
        scheduleMapLoaded();
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap.camera.lat", camera.target.latitude);
        outState.putDouble("amap.camera.lng", camera.target.longitude);
        outState.putFloat("amap.camera.zoom", camera.zoom);
    }

    void onDestroy() {
        destroyed = true;
        deactivateSource();
        handler.removeCallbacksAndMessages(null);
    }

    private void scheduleMapLoaded() {
        if (created && !destroyed && mapLoadedListener != null && !loadedFired && !loadedPosted) {
            loadedPosted = true;
            handler.post(mapLoadedTask);
        }
    }

    // ---- map settings ----

    public void setMapType(int type) {
        this.mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Moves the camera at once, with no animation. The listener hears one onCameraChange and then
     * onCameraChangeFinish on a later main-thread turn, whereas the real map animates and reports
     * changes along the way.
     */
    public void animateCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        camera = new CameraPosition(target, zoom);
        // a newer move cuts the running one short: one finish report, for the final position
        handler.removeCallbacks(cameraFinishedTask);
        handler.post(cameraFinishedTask);
    }

    // ---- my location ----

    public void setLocationSource(LocationSource source) {
        if (source == locationSource) {
            return;
        }
        deactivateSource();
        locationSource = source;
        updateSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateSource();
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    private void updateSource() {
        if (myLocationEnabled && locationSource != null && activeSource == null) {
            activeSource = locationSource;
            activeSource.activate(myLocationListener);
        } else if (!myLocationEnabled) {
            deactivateSource();
        }
    }

    private void deactivateSource() {
        if (activeSource != null) {
            LocationSource source = activeSource;
            activeSource = null;
            myLocation = null;
            source.deactivate();
        }
    }

    // ---- markers and info window ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** Used by Marker.showInfoWindow(): shows the adapter's view over the map. */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow(infoWindowMarker);
        InfoWindowAdapter adapter = infoWindowAdapter;
        if (adapter == null || !markers.contains(marker)) {
            return;
        }
        View view = adapter.getInfoWindow(marker);
        if (view == null) {
            view = adapter.getInfoContents(marker);
        }
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        infoWindowMarker = marker;
        infoWindowView = view;
        // Centred in the MapView, not anchored above the marker's position on the map as the real
        // info window is.
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Used by Marker.hideInfoWindow(). */
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            mapView.removeView(infoWindowView);
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    /** Used by Marker.remove(). */
    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
    }

    // ---- listeners ----

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
        scheduleMapLoaded();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        this.poiClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    // ---- screen shot ----

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        // Reports a blank bitmap of one flat colour, at least 5 by 5 pixels, instead of an image
        // of the drawn map.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                Bitmap bitmap = Bitmap.createBitmap(Math.max(mapView.getWidth(), 5), Math.max(mapView.getHeight(), 5),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFFF2EFE9);
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    // ---- touch: pan by drag, POI click by tap ----

    void onTouch(MotionEvent event) {
        OnMapTouchListener l = mapTouchListener;
        if (l != null) {
            l.onTouch(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only one-finger drags and taps are handled here. The pinch-zoom and rotation gestures of
        // the real map do not exist.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(x - downX, y - downY) > slop) {
                    dragging = true;
                }
                if (dragging) {
                    pan(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    handler.removeCallbacks(cameraFinishedTask);
                    handler.post(cameraFinishedTask);
                } else {
                    tap(x, y);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    handler.removeCallbacks(cameraFinishedTask);
                    handler.post(cameraFinishedTask);
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    /** Degrees of longitude per screen pixel at the current zoom (256 px tiles). */
    private double lngPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, camera.zoom));
    }

    private double latPerPixel() {
        return lngPerPixel() * Math.cos(Math.toRadians(camera.target.latitude));
    }

    private void pan(float dx, float dy) {
        LatLng t = camera.target;
        camera = new CameraPosition(new LatLng(t.latitude + dy * latPerPixel(), t.longitude - dx * lngPerPixel()),
                camera.zoom);
        OnCameraChangeListener l = cameraChangeListener;
        if (l != null) {
            l.onCameraChange(camera);
        }
    }

    private void tap(float x, float y) {
        OnPOIClickListener l = poiClickListener;
        if (l == null) {
            return;
        }
        double lat = camera.target.latitude - (y - mapView.getHeight() / 2f) * latPerPixel();
        double lng = camera.target.longitude + (x - mapView.getWidth() / 2f) * lngPerPixel();
        Gazetteer.Place place = Gazetteer.byDistance(new LatLonPoint(lat, lng)).get(0);
        double dxPx = (place.point.getLongitude() - lng) / lngPerPixel();
        double dyPx = (place.point.getLatitude() - lat) / latPerPixel();
        if (Math.hypot(dxPx, dyPx) <= POI_TAP_RADIUS_PX) {
            l.onPOIClick(new Poi(place.title,
                    new LatLng(place.point.getLatitude(), place.point.getLongitude()), place.poiId));
        }
    }
}
