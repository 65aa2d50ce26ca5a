// Stand-in for the AMap map SDK's MarkerOptions, which cannot be had here: how a new marker looks.
package com.amap.api.maps.model;

public class MarkerOptions {
    BitmapDescriptor icon;
    boolean draggable;
    float anchorU = 0.5f;
    float anchorV = 1f;
    String snippet;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
