// Stand-in for the AMap map SDK's BitmapDescriptor, which cannot be had here: names a marker image
// (a drawable resource, or a default pin of some hue).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
