/*
 * Callback that reports the index and text of a selected wheel value.
 */
package com.bellabex.custom.view;

/**
 * 滚轮选择停止后回调
 * 
 *
 */
public interface ValueSelectListener {

	public void onValueSelected(int position, String value);
	
}
