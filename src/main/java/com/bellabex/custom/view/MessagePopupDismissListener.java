/*
 * MessagePopupWindow attaches this to its inflated root view, so a tap on the backdrop closes the
 * popup with no callback.
 */
package com.bellabex.custom.view;

import android.view.View;

class MessagePopupDismissListener implements View.OnClickListener {
	final MessagePopupWindow popup;
	
	MessagePopupDismissListener(MessagePopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
