/*
 * Supplies a custom info window for map markers only while the activity's page state is 2, showing
 * the marker's snippet as the station name.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class MarkerInfoAdapter implements AMap.InfoWindowAdapter {
    final NewMainActivity activity;

    MarkerInfoAdapter(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoContents(Marker arg0) {

        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // In any other page state null is returned, which leaves the window to the map's default
        // handling.
        if (activity.pageState == 2) {
            // A fresh view with no parent is inflated on every call.
            View view = LayoutInflater.from(activity).inflate(R.layout.station_infowindow, null);
            TextView nameView = (TextView) view.findViewById(R.id.stationname);
            nameView.setText(marker.getSnippet());

            return view;
        } else {
            return null;
        }
    }

}
