// Stand-in for the AMap search SDK's GeocodeSearch (a web service), which cannot be had here. A reverse geocode
// answers on the main thread with the address of the nearest place of the stand-in Gazetteer.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Gazetteer;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    /** Success code reported; the live callers (GetLocationActivity, NewMainActivity) expect 1000. */
    static final int CODE_SUCCESS = 1000;
    static final int CODE_INVALID_PARAMETER = 1901;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener l = listener;
                if (l == null) {
                    return;
                }
                if (query == null || query.point == null) {
                    l.onRegeocodeSearched(null, CODE_INVALID_PARAMETER);
                    return;
                }
                Gazetteer.Place nearest = Gazetteer.byDistance(query.point).get(0);
                l.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(nearest.address, nearest.cityCode)),
                        CODE_SUCCESS);
            }
        });
    }
}
