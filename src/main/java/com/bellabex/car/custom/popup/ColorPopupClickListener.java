/*
 * Dismisses the color popup when its background view is tapped, which also fires its dismiss
 * listener.
 */
package com.bellabex.car.custom.popup;

import android.view.View;

class ColorPopupClickListener implements View.OnClickListener {
	
	final ColorPopup popup;
	
	ColorPopupClickListener(ColorPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
