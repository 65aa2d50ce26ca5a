// Stand-in for the AMap search SDK's Tip, which cannot be had here: one input suggestion.
package com.amap.api.services.help;

public class Tip {
    private final String name;
    private final String poiId;

    Tip(String name, String poiId) {
        this.name = name;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public String getPoiID() {
        return poiId;
    }
}
