/*
 * Reports a click to the OrderHistoryAdapter's onclicklisener, passing the row position captured
 * at construction.
 */
package com.bellabex.car.adapter;

import android.view.View;

class RedPacketClickListener implements View.OnClickListener {
	final OrderHistoryAdapter adapter;
	final int position;

	RedPacketClickListener(OrderHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.onclicklisener.onAction(position);
	}

}
