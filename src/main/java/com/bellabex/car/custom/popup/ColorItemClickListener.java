/*
 * Handles a tap on one color cell: it sends the name at the stored position to the popup's
 * AddNewCarActivity, then closes the popup.
 */
package com.bellabex.car.custom.popup;

import android.view.View;

class ColorItemClickListener implements View.OnClickListener {
	
	final int position;
	
	final ColorAdapter adapter;
	
	ColorItemClickListener(ColorAdapter adapter, int position) {
		this.adapter = adapter;
		
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.popup.activity.setColor((String) adapter.colors.get(position));
		adapter.popup.dismiss();
	}
}
