/*
 * Returns the tapped row's id as the "car_id" extra with RESULT_OK and closes the picker. When
 * CarListAdapter backs the list, that id is the car's own id.
 */
package com.bellabex.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PickCarItemClickListener implements AdapterView.OnItemClickListener {

	final PickCarActivity activity;
	PickCarItemClickListener(PickCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent();
		intent.putExtra("car_id", id);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
