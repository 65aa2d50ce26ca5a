/*
 * Click handler for the add-address footer row; it keeps the adapter that created it and takes no
 * action when clicked.
 */
package com.bellabex.view;

import android.view.View;

class UserSettingsFooterListener implements View.OnClickListener {
	final UserSettingsAdapter adapter;

	UserSettingsFooterListener(UserSettingsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
