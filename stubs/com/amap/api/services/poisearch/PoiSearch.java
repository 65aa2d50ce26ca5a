// Stand-in for the AMap search SDK's PoiSearch (a web service), which cannot be had here. It answers on the
// main thread from the stand-in Gazetteer: places whose title or address contains the keyword, within the
// bound if one is set, nearest first (none when none lies there). Pages are numbered from 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /** Success code reported; the callers (GetLocationActivity, NewMainActivity, ChooseAddressActivity) expect 1000. */
    static final int CODE_SUCCESS = 1000;
    static final int CODE_INVALID_PARAMETER = 1901;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageNum;
        private int pageSize = 20;

        public Query(String keyword, String category) {
            this(keyword, category, null);
        }

        /**
         * Category and city are ignored here, while the AMap SDK uses them to narrow the search by
         * POI type and by city.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener l = listener;
                if (l != null) {
                    l.onPoiSearched(search(q, b), CODE_SUCCESS);
                }
            }
        });
    }

    public void searchPOIIdAsyn(final String poiId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener l = listener;
                if (l == null) {
                    return;
                }
                Gazetteer.Place place = Gazetteer.byId(poiId);
                if (place == null) {
                    l.onPoiItemSearched(null, CODE_INVALID_PARAMETER);
                } else {
                    l.onPoiItemSearched(place.toPoiItem(), CODE_SUCCESS);
                }
            }
        });
    }

    private static PoiResult search(Query q, SearchBound b) {
        String keyword = q == null ? "" : q.keyword;
        // Without a bound, places are still ranked by distance from the default location, while
        // the AMap SDK then searches by keyword and city without a centre.
        LatLonPoint center = b != null && b.center != null ? b.center : defaultCenter();
        List<Gazetteer.Place> nearestFirst = Gazetteer.byDistance(center);
        List<Gazetteer.Place> matches = new ArrayList<Gazetteer.Place>();
        for (Gazetteer.Place p : nearestFirst) {
            boolean keywordOk = keyword.length() == 0 || p.title.contains(keyword) || p.address.contains(keyword);
            boolean inBound = b == null || b.center == null || Gazetteer.distance(center, p.point) <= b.radius;
            if (keywordOk && inBound) {
                matches.add(p);
            }
        }
        int pageSize = q == null || q.pageSize <= 0 ? 20 : q.pageSize;
        int pageNum = q == null ? 0 : Math.max(q.pageNum, 0);
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = pageNum * pageSize; i < matches.size() && i < (pageNum + 1) * pageSize; i++) {
            page.add(matches.get(i).toPoiItem());
        }
        int pageCount = (matches.size() + pageSize - 1) / pageSize;
        return new PoiResult(q, page, pageCount);
    }

    private static LatLonPoint defaultCenter() {
        AMapLocation here = AMapLocationClient.getDefaultLocation();
        return new LatLonPoint(here.getLatitude(), here.getLongitude());
    }
}
