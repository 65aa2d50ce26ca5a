/*
 * Holds the image, text and button views of one store row so the adapter can rebind them without
 * repeated lookups.
 */
package com.bellabex.car.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ArriveStoreViewHolder {
	final ArriveStoreListAdapter adapter;
	ImageView storeImage;
	TextView storeName;
	ImageView callIcon;
	TextView distance;
	TextView address;
	TextView businessHours;
	Button navigationButton;
	Button intoStoreButton;
	ArriveStoreViewHolder(ArriveStoreListAdapter adapter){
		this.adapter = adapter;
	}
}
