/*
 * Pairs a RechargePreferenceAdapter with a price TextView that callers assign after construction.
 */
package com.bellabex.car.recharge;

import android.widget.TextView;

class RechargeViewHolder {

	final RechargePreferenceAdapter adapter;

	RechargeViewHolder(RechargePreferenceAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView priceView;
}
