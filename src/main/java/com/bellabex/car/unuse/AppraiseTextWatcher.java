/*
 * Shows the activity's clear button while the watched text is non-empty and sets it to GONE when
 * empty; the two other callbacks do nothing.
 */
package com.bellabex.car.unuse;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AppraiseTextWatcher implements TextWatcher {
	final AppraiseActivity activity;

	AppraiseTextWatcher(final AppraiseActivity activity) {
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
		// 有内容时才显示清除按钮
		activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
