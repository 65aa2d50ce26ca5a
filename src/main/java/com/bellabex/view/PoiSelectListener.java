/*
 * Returns a chosen nearby POI to the caller as a "lat,lon" string under result code 201, also
 * stores it as the session's current POI, and then closes the activity.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;

class PoiSelectListener implements View.OnClickListener {
    final NearbyPoiLvAdapter adapter;
    final int position;

    PoiSelectListener(final NearbyPoiLvAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent();
        // For example, latitude 31.2 and longitude 121.5 become the extra "31.2,121.5".
        intent.putExtra("coordinate", adapter.activity.nearbyPois.get(position)
                .getLatLonPoint().getLatitude()
                + ","
                + adapter.activity.nearbyPois.get(position).getLatLonPoint()
                .getLongitude());
        adapter.activity.setResult(201, intent);
        adapter.activity.appSession.setCurrentPoi(adapter.activity.nearbyPois.get(position));
        adapter.activity.closeActivity();
    }
}
