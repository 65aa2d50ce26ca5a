/*
 * Handles a click on a MessageAltPopupWindow confirm button: calls the popup listener's onConfirm
 * first, then dismisses the popup.
 */
package com.bellabex.custom.view;

import android.view.View;

class MessageAltConfirmListener implements View.OnClickListener {
	
	final MessageAltPopupWindow popup;
	
	MessageAltConfirmListener(MessageAltPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.listener.onConfirm();
		this.popup.dismiss();
	}
}
