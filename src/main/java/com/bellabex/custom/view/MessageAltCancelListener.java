/*
 * Handles a click on a MessageAltPopupWindow cancel button: tells the popup's listener about the
 * cancel, then dismisses the popup.
 */
package com.bellabex.custom.view;

import android.view.View;

class MessageAltCancelListener implements View.OnClickListener {
	
	final MessageAltPopupWindow popup;
	
	MessageAltCancelListener(MessageAltPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.listener.onCancel();
		this.popup.dismiss();
	}
}
