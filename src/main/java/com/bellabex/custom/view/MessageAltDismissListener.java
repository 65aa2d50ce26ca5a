/*
 * Click handler that only dismisses its MessageAltPopupWindow and never calls the popup's
 * listener.
 */
package com.bellabex.custom.view;

import android.view.View;

class MessageAltDismissListener implements View.OnClickListener {
	
	final MessageAltPopupWindow popup;
	
	MessageAltDismissListener(MessageAltPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
