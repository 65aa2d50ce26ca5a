/*
 * Holds one place shown in the location list: title, snippet, AMap LatLonPoint, selection flag and
 * optional remark.
 */
package com.bellabex.car.getlocation;

import com.amap.api.services.core.LatLonPoint;

public class LocationItem {
    private String title;
    private String snippet;
    private boolean selected = false;
    private LatLonPoint point;
    private String remark;

    /**
     * Leaves selected false; only the other constructor can set it, since no setter exists.
     */
    public LocationItem(String title, String snippet, LatLonPoint point, String remark) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
        setRemark(remark);
    }

    /**
     * Leaves remark null, so getRemark returns null for items built this way.
     */
    public LocationItem(String title, String snippet, LatLonPoint point, boolean selected) {
        this.title = title;
        this.snippet = snippet;
        this.selected = selected;
        this.point = point;
    }

    /**
     * The adapter uses this to put the "my location" label in front of the title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getRemark() {
        return remark;
    }
}
