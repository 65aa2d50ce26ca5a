/*
 * Confirm button handler for MessagePopupWindow: calls the listener's onConfirm, then dismisses
 * the popup.
 */
package com.bellabex.custom.view;

import android.view.View;

class MessagePopupConfirmListener implements View.OnClickListener {
	
	final MessagePopupWindow popup;
	
	MessagePopupConfirmListener(MessagePopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.listener.onConfirm();
		this.popup.dismiss();
	}
}
