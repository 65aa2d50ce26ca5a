/*
 * Passes the tapped category to the activity's selectClassify, using the toString text of the
 * adapter item at the tapped position.
 */
package com.bellabex.car;

import android.view.View;
import android.widget.AdapterView;

class AddressClassifyItemClickListener implements AdapterView.OnItemClickListener {

	final AddressClassifyActivity activity;
	AddressClassifyItemClickListener(AddressClassifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		String item = activity.adapter.getItem(pos).toString();
		activity.selectClassify(item);
	}
}
