/*
 * Finishes RadarMapActivity on any click, whichever view was clicked.
 */
package com.bellabex.car;

import android.view.View;

class RadarMapClickListener implements View.OnClickListener {
	final RadarMapActivity activity;

	RadarMapClickListener(RadarMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 返回与关闭都离开地图页
		activity.finish();
	}
}
