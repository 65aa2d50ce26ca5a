/*
 * Click handler for the add-car footer row; it keeps the adapter that created it and does nothing
 * on click.
 */
package com.bellabex.view;

import android.view.View;

class UserSettingsListFooterListener implements View.OnClickListener {
	final UserSettingsListAdapter adapter;

	UserSettingsListFooterListener(UserSettingsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
