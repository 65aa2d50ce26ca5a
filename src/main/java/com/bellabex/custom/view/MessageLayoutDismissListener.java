/*
 * Click handler that only dismisses its MessageLayoutPopupWindow and never calls the popup's
 * listener.
 */
package com.bellabex.custom.view;

import android.view.View;

class MessageLayoutDismissListener implements View.OnClickListener {
	
	final MessageLayoutPopupWindow popup;
	
	MessageLayoutDismissListener(MessageLayoutPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
