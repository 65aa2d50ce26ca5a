/*
 * Handles a click on a MessageLayoutPopupWindow cancel button: tells the popup's listener about
 * the cancel, then closes the popup.
 */
package com.bellabex.custom.view;

import android.view.View;

class MessageLayoutCancelListener implements View.OnClickListener {
	
	final MessageLayoutPopupWindow popup;
	
	MessageLayoutCancelListener(MessageLayoutPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.listener.onCancel();
		this.popup.dismiss();
	}
}
