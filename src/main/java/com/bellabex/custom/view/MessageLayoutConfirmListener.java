/*
 * Handles a click on a MessageLayoutPopupWindow confirm button: calls the popup listener's
 * onConfirm first, then closes the popup.
 */
package com.bellabex.custom.view;

import android.view.View;

class MessageLayoutConfirmListener implements View.OnClickListener {
	
	final MessageLayoutPopupWindow popup;
	
	MessageLayoutConfirmListener(MessageLayoutPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.listener.onConfirm();
		this.popup.dismiss();
	}
}
