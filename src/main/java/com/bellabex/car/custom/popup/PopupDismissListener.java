/*
 * Calls hideLoading2 on the order activity after the ServicePopup closes, whatever closed it.
 */
package com.bellabex.car.custom.popup;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final ServicePopup popup;
	
	PopupDismissListener(ServicePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismiss() {
		popup.orderActivity.hideLoading2();
	}
}
