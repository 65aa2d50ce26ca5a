/*
 * Reloads order prices through CreateOrderActivity.loadPrices each time the watched compound
 * button toggles, whatever its new state.
 */
package com.bellabex.car;

import android.widget.CompoundButton;

class CreateOrderCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CreateOrderActivity activity;

	CreateOrderCheckListener(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 到店洗车与否会改变价格，重新获取
		activity.loadPrices();
	}
}
