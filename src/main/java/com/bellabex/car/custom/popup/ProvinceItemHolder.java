/*
 * Caches one province cell's text view, stored as the row tag, so rebinding skips the lookup.
 */
package com.bellabex.car.custom.popup;

import android.widget.TextView;

class ProvinceItemHolder {
	
	TextView nameView;
	
	final PlateProvincePopup popup;
	
	ProvinceItemHolder(PlateProvincePopup popup) {
		this.popup = popup;
	}
}
