/*
 * Turns a tap on a model row into the screen's result: the brand and the tapped model name are
 * joined, set as the car_model extra with RESULT_OK, and the activity finishes.
 */
package com.bellabex.car.usercar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final CarModelBrandFragment fragment;
	BrandItemClickListener(final CarModelBrandFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored while a swipe has set the hiding flag; the join has no separator, so
		// brand "A" and model "B3" give "AB3".
		if (!fragment.listView.isHiding()) {
			String model = fragment.brand + fragment.brandAdapter.getStr(position);
			Intent intent = new Intent();
			intent.putExtra("car_model", model);
			fragment.activity.setResult(Activity.RESULT_OK, intent);
			fragment.activity.finish();
		}
	}
}
