// Stand-in for the AMap search SDK's BusRouteResult, which cannot be had here (the app only receives it).
package com.amap.api.services.route;

public class BusRouteResult {
}
