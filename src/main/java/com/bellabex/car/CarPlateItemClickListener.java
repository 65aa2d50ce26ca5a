/*
 * Copies the tapped area into the area field and hides the area list with GONE, so the list no
 * longer takes up space on the plate screen.
 */
package com.bellabex.car;

import android.view.View;
import android.widget.AdapterView;

class CarPlateItemClickListener implements AdapterView.OnItemClickListener {

	final CarPlateActivity activity;
	CarPlateItemClickListener(CarPlateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		activity.areaText.setText(activity.areaAdapter.getItem(pos).toString());
		activity.areaListView.setVisibility(View.GONE);
	}

}
