package com.bellabex.custom.view;

/**
 * 带取消和确认按钮的Popup窗口
 *
 */
public interface MessagePopupListener {
	
	/**
	 * 确认后回调
	 */
	public void onConfirm();
	
	/**
	 * 取消回调
	 */
	public void onCancel();

}
