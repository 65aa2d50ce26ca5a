/*
 * On every text change, re-queries the car_models table, swaps the new cursor into the brand
 * adapter, and then hides the brand fragment.
 */
package com.bellabex.view;

import android.text.Editable;
import android.text.TextWatcher;

class CarModelSearchWatcher implements TextWatcher {
	final CarModelActivity activity;

	CarModelSearchWatcher(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
								  int paramInt2, int paramInt3) {
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
							  int paramInt2, int paramInt3) {
		// Non-empty text matches brands that contain it anywhere: typing "Au" binds "%Au%". Empty
		// text lists every brand. Both queries give one row per brand, ordered by letter.
		if (paramCharSequence.toString().length() > 0) {
			activity.cursor = activity.database
					.rawQuery(
							"select _id,letter,logo,brand from car_models where brand like ? group by brand order by letter",
							new String[] { "%" + paramCharSequence.toString() + "%" });
		} else {
			activity.cursor = activity.database
					.rawQuery(
							"select _id,letter,logo,brand from car_models group by brand order by letter",
							new String[0]);
		}
		// changeCursor closes the previous cursor, so only the newest query stays open.
		activity.brandAdapter.changeCursor(activity.cursor);
		activity.hideBrandFragment();
	}
}
