// Stand-in for the AMap search SDK's NearbyInfo, which cannot be had here: one user found near a point.
package com.amap.api.services.nearby;

import com.amap.api.services.core.LatLonPoint;

public class NearbyInfo {
    private final String userId;
    private final long timeStamp;
    private final int distance;
    private final LatLonPoint point;

    NearbyInfo(String userId, long timeStamp, int distance, LatLonPoint point) {
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.distance = distance;
        this.point = point;
    }

    public String getUserID() {
        return userId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getDistance() {
        return distance;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
