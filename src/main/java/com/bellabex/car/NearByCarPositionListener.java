/*
 * Starts a nearby car search once a position is resolved; intermediate position updates are
 * ignored.
 */
package com.bellabex.car;

import com.bellabex.car.map.PositionEntity;
import com.bellabex.car.map.PositionListener;

class NearByCarPositionListener implements PositionListener {

	final NearByCarWatorActivity activity;
	NearByCarPositionListener(NearByCarWatorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPositionUpdated(PositionEntity position) {
		
	}

	@Override
	public void onPositionResolved(PositionEntity position) {
		// The position is stored first so it is already on the activity when searchNearbyCars
		// runs.
		activity.position = position;
		activity.searchNearbyCars();
	}

}
