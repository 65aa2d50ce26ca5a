/*
 * Makes the location screen's remark layout visible again when the address input dialog is
 * cancelled. It reaches the activity through the button listener that created it.
 */
package com.bellabex.car;

import android.content.DialogInterface;
import android.view.View;

class GetLocationCancelListener implements DialogInterface.OnCancelListener{

	final GetLocationButtonListener parentListener;
	
	GetLocationCancelListener(GetLocationButtonListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		parentListener.activity.remarkLayout.setVisibility(View.VISIBLE);
	}

}
