/*
 * Handles a tap on an address row. It returns that address's coordinate to the caller with result
 * code 201 and stores the address in the activity's appSession. It then closes the activity.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.model.UserAddressHolder;

class SelectAddressListener implements View.OnClickListener {

	final AddressListAdapter adapter;
	final int position;

	SelectAddressListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("coordinate", ((UserAddressHolder) adapter.activity.userAddresses.get(position)).getCoordinate());
		// The result is set before closeActivity so that it is still delivered to the caller when
		// the activity finishes.
		adapter.activity.setResult(201, intent);
		adapter.activity.appSession.setAddress((UserAddressHolder) adapter.activity.userAddresses.get(position));
		adapter.activity.closeActivity();
	}
}
