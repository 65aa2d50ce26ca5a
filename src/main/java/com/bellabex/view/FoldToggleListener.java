/*
 * Flips the fold state of the activity's addressAdapter on click. It then refreshes the rows and
 * asks the activity to recompute list heights, so the row count and footer label change together.
 */
package com.bellabex.view;

import android.view.View;

class FoldToggleListener implements View.OnClickListener {

	final AddressListAdapter adapter;

	FoldToggleListener(AddressListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.addressAdapter.isFolded()) {
			adapter.activity.addressAdapter.setFolded(false);
		} else {
			adapter.activity.addressAdapter.setFolded(true);
		}
		adapter.activity.addressAdapter.notifyDataSetChanged();
		adapter.activity.adjustListHeights();
	}
}
