// Stand-in for the AMap map SDK's Marker, which cannot be had here: a pin on an AMap. It keeps its options
// and position; showInfoWindow() asks the map's InfoWindowAdapter for the window view.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private LatLng position;
    private int pixelX = -1;
    private int pixelY = -1;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options != null ? options : new MarkerOptions();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixelX = -1;
        this.pixelY = -1;
    }

    /** Pins the marker to a screen point of the map view (it stays there when the camera moves). */
    public void setPositionByPixels(int x, int y) {
        this.pixelX = x;
        this.pixelY = y;
    }

    public void setDraggable(boolean draggable) {
        options.draggable = draggable;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    /** Takes the marker off its map (used by WalkRouteOverlay). */
    public void remove() {
        map.removeMarker(this);
    }
}
