/*
 * Tells the owning activity to hide its mask after the color popup closes, whatever closed it.
 */
package com.bellabex.car.custom.popup;

import android.widget.PopupWindow;

class ColorPopupDismissListener implements PopupWindow.OnDismissListener {
	
	final ColorPopup popup;
	
	ColorPopupDismissListener(ColorPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismiss() {
		popup.activity.hideMask();
	}
}
