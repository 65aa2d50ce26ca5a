/*
 * Forwards a click on a row's navigation button to the adapter's listener, passing the captured
 * position and the action "navigation".
 */
package com.bellabex.car.adapter;

import android.view.View;

class NavigationClickListener implements View.OnClickListener{
	final ArriveStoreListAdapter adapter;
	final int position;
	NavigationClickListener(ArriveStoreListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.onClickLisener.onAction(position,"navigation");
	}

}
