/*
 * Dismisses the province popup when its background view is tapped, which also fires its dismiss
 * listener.
 */
package com.bellabex.car.custom.popup;

import android.view.View;

class ProvincePopupClickListener implements View.OnClickListener {
	
	final PlateProvincePopup popup;
	
	ProvincePopupClickListener(PlateProvincePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
