/*
 * Confirm handler for the logout popup built by AccountInfoClickListener; confirming calls logout
 * on that listener's activity, and cancelling does nothing.
 */
package com.bellabex.view;

import com.bellabex.custom.view.MessageLayoutPopupListener;

class AccountLogoutListener implements MessageLayoutPopupListener {
	final AccountInfoClickListener accountListener;

	AccountLogoutListener(AccountInfoClickListener accountListener) {
		this.accountListener = accountListener;
	}

	@Override
	public void onConfirm() {
		accountListener.activity.logout();
	}

	@Override
	public void onCancel() {
	}
}
