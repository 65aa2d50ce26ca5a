/*
 * Reacts to the city change popup of the wash order screen. Confirming opens ChooseCityActivity
 * with request code 5; cancelling does nothing, so the current city stays.
 */
package com.bellabex.car;

import android.content.Intent;

import com.bellabex.custom.view.MessagePopupListener;

class WashOrderCityChooserListener implements MessagePopupListener {

	final CreateWashCarOrderActivity activity;
	WashOrderCityChooserListener(CreateWashCarOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConfirm() { //替换城市
		Intent intent = new Intent(activity,ChooseCityActivity.class);
		activity.startActivityForResult(intent, 5);
	}

	@Override
	public void onCancel() {
		
	}

}
