/*
 * Dismisses the ServicePopup when its background view is tapped.
 */
package com.bellabex.car.custom.popup;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
	
	final ServicePopup popup;
	
	PopupClickListener(ServicePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
