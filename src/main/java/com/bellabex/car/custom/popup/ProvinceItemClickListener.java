/*
 * Handles a tap on one province cell: it sends the entry at the stored position to the activity as
 * the plate area, then closes the popup.
 */
package com.bellabex.car.custom.popup;

import android.view.View;

class ProvinceItemClickListener implements View.OnClickListener {
	
	final int position;
	
	final ProvinceAdapter adapter;
	
	ProvinceItemClickListener(ProvinceAdapter adapter, int position) {
		this.adapter = adapter;
		
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.popup.activity.setPlateArea((String) adapter.provinces.get(position));
		adapter.popup.dismiss();
	}
}
