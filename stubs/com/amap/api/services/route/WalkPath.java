// Stand-in for the AMap search SDK's WalkPath, which cannot be had here: one walking path (the app only
// passes it on to WalkRouteOverlay, which draws from the result's start and target points).
package com.amap.api.services.route;

public class WalkPath {
    WalkPath() {
    }
}
