// Stand-in for the AMap search SDK's NearbySearch (a web service of uploaded user positions), which cannot be
// had here. A search answers on the main thread with a few users at fixed offsets from the query's centre,
// kept if within the radius (metres) and the time range (seconds), nearest first.
package com.amap.api.services.nearby;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class NearbySearch {
    /** Success code reported; the only caller (NearByCarSearchListener) expects 0. */
    static final int CODE_SUCCESS = 0;
    static final int CODE_INVALID_PARAMETER = 1901;

    // user id, distance (m), bearing (degrees), seconds since the last upload; sorted by distance
    private static final String[] USER_IDS = {"washer_001", "washer_002", "washer_003", "washer_004"};
    private static final int[] DISTANCES = {120, 450, 1300, 3800};
    private static final int[] BEARINGS = {30, 135, 250, 320};
    private static final int[] AGES = {60, 300, 1200, 5400};

    private static NearbySearch instance;

    public interface NearbyListener {
        void onUserInfoCleared(int rCode);

        void onNearbyInfoSearched(NearbySearchResult result, int rCode);

        void onNearbyInfoUploaded(int rCode);
    }

    public static class NearbyQuery {
        private LatLonPoint center;
        private int radius = 1000;
        private int timeRange = 1800;

        public void setCenterPoint(LatLonPoint center) {
            this.center = center;
        }

        /**
         * The coordinate type is ignored here, so every centre is read as it comes; the AMap SDK
         * uses it to tell GPS coordinates from AMap ones.
         */
        public void setCoordType(int coordType) {
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setTimeRange(int seconds) {
            this.timeRange = seconds;
        }

        /**
         * Ignored: every search here keeps users by straight-line distance, while the AMap SDK can
         * also search by driving distance through this type.
         */
        public void setType(NearbySearchFunctionType type) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NearbyListener> listeners = new ArrayList<NearbyListener>();

    private NearbySearch() {
    }

    public static synchronized NearbySearch getInstance(Context context) {
        if (instance == null) {
            instance = new NearbySearch();
        }
        return instance;
    }

    public synchronized void addNearbyListener(NearbyListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void searchNearbyInfoAsyn(final NearbyQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                NearbySearchResult result = null;
                int code = CODE_INVALID_PARAMETER;
                if (query != null && query.center != null) {
                    result = new NearbySearchResult(search(query));
                    code = CODE_SUCCESS;
                }
                List<NearbyListener> copy;
                synchronized (NearbySearch.this) {
                    copy = new ArrayList<NearbyListener>(listeners);
                }
                for (NearbyListener l : copy) {
                    l.onNearbyInfoSearched(result, code);
                }
            }
        });
    }

    private static List<NearbyInfo> search(NearbyQuery query) {
        List<NearbyInfo> found = new ArrayList<NearbyInfo>();
        long now = System.currentTimeMillis();
        double lat = query.center.getLatitude();
        double lng = query.center.getLongitude();
        for (int i = 0; i < USER_IDS.length; i++) {
            if (DISTANCES[i] > query.radius || AGES[i] > query.timeRange) {
                continue;
            }
            double bearing = Math.toRadians(BEARINGS[i]);
            double dLat = DISTANCES[i] * Math.cos(bearing) / 111320.0;
            double dLng = DISTANCES[i] * Math.sin(bearing) / (111320.0 * Math.cos(Math.toRadians(lat)));
            found.add(new NearbyInfo(USER_IDS[i], now - AGES[i] * 1000L, DISTANCES[i],
                    new LatLonPoint(lat + dLat, lng + dLng)));
        }
        return found;
    }
}
