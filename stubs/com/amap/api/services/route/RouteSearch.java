// Stand-in for the AMap search SDK's RouteSearch (a web service), which cannot be had here. A walk route
// request answers on the main thread with one path from start to target.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    /** Success code reported; the only caller (the legacy HaveAFindActivity) expects 0. */
    static final int CODE_SUCCESS = 0;
    static final int CODE_INVALID_PARAMETER = 1901;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnRouteSearchListener l = listener;
                if (l == null) {
                    return;
                }
                if (query == null || query.fromAndTo == null || query.fromAndTo.from == null
                        || query.fromAndTo.to == null) {
                    l.onWalkRouteSearched(null, CODE_INVALID_PARAMETER);
                    return;
                }
                List<WalkPath> paths = new ArrayList<WalkPath>();
                // The path has no steps, distance or duration, unlike the AMap SDK, whose paths
                // carry the route it found.
                paths.add(new WalkPath());
                l.onWalkRouteSearched(new WalkRouteResult(paths, query.fromAndTo.from, query.fromAndTo.to), CODE_SUCCESS);
            }
        });
    }
}
