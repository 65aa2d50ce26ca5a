/*
 * Click handler that closes the AdvertisePopup given at construction whenever the view it is
 * attached to is tapped.
 */
package com.bellabex.car.main;

import android.view.View;

/**
 * 点击消失窗口
 * 
 * 一个动作监听器
 *
 */
class PopupDismissListener implements View.OnClickListener {
	
	// 对 Popup
	final AdvertisePopup popup;

	/**
	 * 构造器
	 * @param popupWindow
	 */
	PopupDismissListener(AdvertisePopup popupWindow) {
		this.popup = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// Each click calls dismiss on that same popup.
		popup.dismiss();
	}
}
