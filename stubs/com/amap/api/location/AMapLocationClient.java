// Stand-in for the AMap location SDK's AMapLocationClient (the location device), which cannot be had here.
// After startLocation() it delivers a fix on the main thread: once, or every interval ms until stopped.
// The fix is the one default location below (Hangzhou, West Lake area); tests may change it.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static double defaultLatitude = 30.2741;
    private static double defaultLongitude = 120.1551;
    private static String defaultAddress = "浙江省杭州市西湖区环城西路28号";
    private static String defaultCityCode = "0571";

    /** Sets the position every client (and LocationManagerProxy) reports from now on. */
    public static synchronized void setDefaultLocation(double latitude, double longitude, String address, String cityCode) {
        defaultLatitude = latitude;
        defaultLongitude = longitude;
        defaultAddress = address;
        defaultCityCode = cityCode;
    }

    /** A fresh fix at the default location (error code 0). */
    public static synchronized AMapLocation getDefaultLocation() {
        AMapLocation location = new AMapLocation(LocationProviderProxy.AMapNetwork);
        location.setLatitude(defaultLatitude);
        location.setLongitude(defaultLongitude);
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.setAddress(defaultAddress);
        location.setCityCode(defaultCityCode);
        return location;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            boolean once = option.onceLocation;
            if (once) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(option.interval, 1000));
            }
            AMapLocation location = getDefaultLocation();
            for (AMapLocationListener l : new ArrayList<AMapLocationListener>(listeners)) {
                l.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }
}
