/*
 * Forwards a click on a row's into-store button to the adapter's listener, passing the captured
 * position and the action "into_store".
 */
package com.bellabex.car.adapter;

import android.view.View;

class IntoStoreClickListener implements View.OnClickListener{
	final ArriveStoreListAdapter adapter;
	final int position;
	IntoStoreClickListener(ArriveStoreListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.onClickLisener.onAction(position,"into_store");
	}

}
