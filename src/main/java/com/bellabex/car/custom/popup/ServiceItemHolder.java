/*
 * Caches an address row's two text views; it is stored as the row's tag for reuse.
 */
package com.bellabex.car.custom.popup;

import android.widget.TextView;

class ServiceItemHolder {
	
	TextView titleView;
	
	TextView priceView;
	final ServicePopup popup;
	
	ServiceItemHolder(ServicePopup popup) {
		this.popup = popup;
	}
}
