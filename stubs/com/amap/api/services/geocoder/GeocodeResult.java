// Stand-in for the AMap search SDK's GeocodeResult, which cannot be had here (the app only receives it).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
