// Stand-in for the AMap search SDK's PoiItem, which cannot be had here: one place of a search answer.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String cityCode;

    public PoiItem(LatLonPoint point, String title, String snippet, String cityCode) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.cityCode = cityCode;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getCityCode() {
        return cityCode;
    }
}
