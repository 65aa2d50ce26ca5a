/*
 * Tells the owning activity to hide its mask once the province popup closes, however it was
 * closed.
 */
package com.bellabex.car.custom.popup;

import android.widget.PopupWindow;

class ProvincePopupDismissListener implements PopupWindow.OnDismissListener {
	
	final PlateProvincePopup popup;
	
	ProvincePopupDismissListener(PlateProvincePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismiss() {
		popup.activity.hideMask();
	}
	
}
