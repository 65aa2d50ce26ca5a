/*
 * Calls the activity's showTitle after every change to the watched text, deletions and setText
 * calls included; the other two callbacks do nothing.
 */
package com.bellabex.view;

import android.text.Editable;
import android.text.TextWatcher;

class PlateTextWatcher implements TextWatcher {
	final AccountInfoActivity activity;

	PlateTextWatcher(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.showTitle();
	}
}
