// Stand-in for the AMap search SDK's Inputtips (a web service), which cannot be had here. It answers on the
// main thread with the stand-in Gazetteer's places whose name contains the keyword, nearest to the default
// location first. The city is only a preference, as in the real service, so it does not filter.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    /** Success code reported; the caller (ChooseAddressActivity) expects 1000. */
    static final int CODE_SUCCESS = 1000;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsListener listener;
    private InputtipsQuery query;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void requestInputtipsAsyn() {
        final String keyword = query == null ? "" : query.keyword;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                AMapLocation here = AMapLocationClient.getDefaultLocation();
                List<Tip> tips = new ArrayList<Tip>();
                for (Gazetteer.Place p : Gazetteer.byDistance(new LatLonPoint(here.getLatitude(), here.getLongitude()))) {
                    if (p.title.contains(keyword)) {
                        tips.add(new Tip(p.title, p.poiId));
                    }
                }
                listener.onGetInputtips(tips, CODE_SUCCESS);
            }
        });
    }
}
