/*
 * Caches one voucher row's background layout and its price, name and description text views for
 * reuse by the adapter.
 */
package com.bellabex.car.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class NewRechargeViewHolder {
	 final NewRechargeVoucherAdapter adapter;
	LinearLayout background;
	TextView priceText;
	TextView nameText;
	TextView descText;
	
	NewRechargeViewHolder(NewRechargeVoucherAdapter adapter){
		this.adapter = adapter;
	}

}
