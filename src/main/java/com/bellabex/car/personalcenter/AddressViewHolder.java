/*
 * Caches an address row's name, detail and delete views so the adapter need not look them up
 * again.
 */
package com.bellabex.car.personalcenter;

import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {
	final PersonalCenterUserAddressAdapter adapter;
	TextView addressName;
	TextView addressDetail;
	ImageView deleteButton;

	AddressViewHolder(PersonalCenterUserAddressAdapter adapter) {
		this.adapter = adapter;
	}
}
