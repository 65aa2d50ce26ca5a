// Stand-in for the AMap map SDK's Poi, which cannot be had here: a place tapped on the map.
package com.amap.api.maps.model;

public class Poi {
    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public String getPoiId() {
        return poiId;
    }
}
