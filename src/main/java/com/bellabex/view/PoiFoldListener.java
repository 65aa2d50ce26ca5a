/*
 * Flips the fold state of the activity's nearbyAdapter on click. It then refreshes the rows and
 * recomputes list heights, so the visible entries and the layout change together.
 */
package com.bellabex.view;

import android.view.View;

class PoiFoldListener implements View.OnClickListener {

	final NearbyPoiLvAdapter adapter;

	PoiFoldListener(NearbyPoiLvAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.nearbyAdapter.isFolded()) {
			adapter.activity.nearbyAdapter.setFolded(false);
		} else {
			adapter.activity.nearbyAdapter.setFolded(true);
		}
		adapter.activity.nearbyAdapter.notifyDataSetChanged();
		adapter.activity.adjustListHeights();
	}
}
