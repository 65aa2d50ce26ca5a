/*
 * Converts a search-service LatLonPoint into a map LatLng by copying its latitude and longitude.
 */
package com.bellabex.car.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 搜索服务的坐标(LatLonPoint)与地图的坐标(LatLng)互转
 */
public class CoordinateConverter {

	public static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
