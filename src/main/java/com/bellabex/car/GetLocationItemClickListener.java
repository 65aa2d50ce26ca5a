/*
 * When a nearby place is tapped, copies its coordinates and text into positionInfo, shows it, and
 * searches places around currentPoint again. It then animates the map to the item at the current
 * zoom, after clearing initialLocate so the camera listener skips geocoding this move.
 */
package com.bellabex.car;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.bellabex.car.getlocation.LocationItem;

class GetLocationItemClickListener implements AdapterView.OnItemClickListener{
	final GetLocationActivity activity;

	GetLocationItemClickListener(GetLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracting one maps the clicked row to the adapter index, so row 1 reads item 0.
		LocationItem item = (LocationItem) activity.poiAdapter.getItem(position - 1);
		this.activity.positionInfo.updateSelf(
				item.getPoint().getLatitude(),
				item.getPoint().getLongitude(),
				item.getSnippet(),item.getTitle(),
				item.getRemark());
		this.activity.showPosition(this.activity.positionInfo);
		this.activity.searchPois(this.activity.currentPoint);

		this.activity.initialLocate = false;
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
				new LatLng(item.getPoint().getLatitude(), item.getPoint().getLongitude()), 
				this.activity.aMap.getCameraPosition().zoom);
		this.activity.aMap.animateCamera(update);

	}

}
