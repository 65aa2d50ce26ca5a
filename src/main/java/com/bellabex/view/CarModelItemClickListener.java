/*
 * Opens the brand fragment for the tapped list row, using the brand text read from the row's tag.
 */
package com.bellabex.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bellabex.car.usercar.CarModelViewHolder;

class CarModelItemClickListener implements OnItemClickListener {
	final CarModelActivity activity;

	CarModelItemClickListener(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView,
							int paramInt, long paramLong) {
		// The row view must carry a CarModelViewHolder as its tag; any other tag fails the cast.
		String str = ((CarModelViewHolder) paramView.getTag()).brandView
				.getText().toString();
		activity.showBrandFragment(str);
	}
}
