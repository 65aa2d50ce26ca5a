/*
 * Supplies the AMap info window for markers. A marker with a non-empty snippet gets the
 * station_infowindow layout showing that text; a marker without one gets null from both methods.
 */
package com.bellabex.car.historys;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bellabex.car.R;

class OrderInfoWindowAdapter implements AMap.InfoWindowAdapter {
	final OrderProcessingActivity activity;

	OrderInfoWindowAdapter(OrderProcessingActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Null lets the map fall back to its default content.
		return null;
	}

	// the order's car marker shows its state text (set as the snippet by TransactionStateFragmentFromHIstory)
	@Override
	public View getInfoWindow(Marker marker) {
		String snippet = marker.getSnippet();
		if (snippet == null || snippet.length() == 0) {
			return null;
		}
		View view = LayoutInflater.from(activity).inflate(R.layout.station_infowindow, null);
		TextView textView = (TextView) view.findViewById(R.id.stationname);
		textView.setText(snippet);
		return view;
	}

}
