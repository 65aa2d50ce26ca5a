/*
 * Cancel button handler for MessagePopupWindow: calls the listener's onCancel, then dismisses the
 * popup.
 */
package com.bellabex.custom.view;

import android.view.View;

class MessagePopupCancelListener implements View.OnClickListener {
	
	final MessagePopupWindow popup;
	
	MessagePopupCancelListener(MessagePopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.listener.onCancel();
		this.popup.dismiss();
	}
}
