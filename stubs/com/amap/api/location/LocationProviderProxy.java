// Stand-in for the AMap 1.x location SDK's LocationProviderProxy, which cannot be had here: provider names.
package com.amap.api.location;

public class LocationProviderProxy {
    public static final String AMapNetwork = "lbs";
}
