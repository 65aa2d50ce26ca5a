// Stand-in for the AMap 1.x location SDK's LocationManagerProxy, which cannot be had here. It delivers
// fixes like AMapLocationClient: once if minTime is -1 (or 0), otherwise every minTime ms until removed.
package com.amap.api.location;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * requestLocationData ignores provider and minDistance here, so fixes come by time alone. The real
 * proxy uses them to choose the source and skip small moves.
 */
public class LocationManagerProxy {
    private final Context context;
    private final Map<AMapLocationListener, AMapLocationClient> clients =
            new HashMap<AMapLocationListener, AMapLocationClient>();

    private LocationManagerProxy(Context context) {
        this.context = context;
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        removeUpdates(listener);
        AMapLocationClient client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        if (minTime <= 0) {
            option.setOnceLocation(true);
        } else {
            option.setInterval(minTime);
        }
        client.setLocationOption(option);
        client.setLocationListener(listener);
        clients.put(listener, client);
        client.startLocation();
    }

    public void removeUpdates(AMapLocationListener listener) {
        AMapLocationClient client = clients.remove(listener);
        if (client != null) {
            client.onDestroy();
        }
    }

    public void destroy() {
        for (AMapLocationClient client : clients.values()) {
            client.onDestroy();
        }
        clients.clear();
    }
}
