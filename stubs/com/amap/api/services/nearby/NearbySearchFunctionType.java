// Stand-in for the AMap search SDK's NearbySearchFunctionType, which cannot be had here.
package com.amap.api.services.nearby;

public enum NearbySearchFunctionType {
    DISTANCE_SEARCH
}
