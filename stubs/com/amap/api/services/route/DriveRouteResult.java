// Stand-in for the AMap search SDK's DriveRouteResult, which cannot be had here (the app only receives it).
package com.amap.api.services.route;

public class DriveRouteResult {
}
