/*
 * Receives each successful AMap location fix from AmapLocator.
 */
package com.bellabex.car.map;

import com.amap.api.location.AMapLocation;

public interface LocationCallback{

	void onLocated(AMapLocation info);
	
}
