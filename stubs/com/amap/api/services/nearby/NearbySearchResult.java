// Stand-in for the AMap search SDK's NearbySearchResult, which cannot be had here: the users found.
package com.amap.api.services.nearby;

import java.util.List;

public class NearbySearchResult {
    private final List<NearbyInfo> infos;

    NearbySearchResult(List<NearbyInfo> infos) {
        this.infos = infos;
    }

    public List<NearbyInfo> getNearbyInfoList() {
        return infos;
    }
}
