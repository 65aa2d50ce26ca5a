/*
 * Each time the map camera stops, reverse-geocodes the new centre and stores it as the activity's
 * currentPoint. The initialLocate flag is shared with the list item listener, which clears it
 * before moving the map itself.
 */
package com.bellabex.car;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;

class GetLocationCameraListener implements AMap.OnCameraChangeListener{
	final GetLocationActivity activity;

	GetLocationCameraListener(GetLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraChange(CameraPosition cameraposition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraposition) {
		// a camera move started by picking a list item is skipped once
		if (this.activity.initialLocate) {
			this.activity.currentPoint = new LatLonPoint(
					this.activity.aMap.getCameraPosition().target.latitude,
					this.activity.aMap.getCameraPosition().target.longitude);
			this.activity.reverseGeocode(this.activity.currentPoint);
		}
		// Setting the flag again here means the next drag by the user is geocoded.
		this.activity.initialLocate = true;
	}

}
