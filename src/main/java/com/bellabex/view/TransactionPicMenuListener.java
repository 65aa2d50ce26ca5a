/*
 * Menu item handler that calls toggleLock2 and then refreshes the lock title; returning true marks
 * the click as consumed.
 */
package com.bellabex.view;

import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;

class TransactionPicMenuListener implements OnMenuItemClickListener {
	final TransactionPicActivity activity;

	TransactionPicMenuListener(TransactionPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.toggleLock2();
		activity.updateLockTitle();
		return true;
	}
}
