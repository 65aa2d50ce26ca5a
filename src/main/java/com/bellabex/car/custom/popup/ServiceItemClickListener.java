/*
 * Handles a tap on one address row: it passes the item's entity to the order activity's
 * applyAddress, then closes the popup.
 */
package com.bellabex.car.custom.popup;

import android.view.View;

import com.bellabex.car.model.UserAddressHolder;

class ServiceItemClickListener implements View.OnClickListener {
	
	final UserAddressHolder item;
	
	final ServiceItemAdapter adapter;
	
	ServiceItemClickListener(ServiceItemAdapter adapter, UserAddressHolder item) {
		this.adapter = adapter;
		
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		adapter.popup.orderActivity.applyAddress(item.getEntity());
		adapter.popup.dismiss();
	}
}
