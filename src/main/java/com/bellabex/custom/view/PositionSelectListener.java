package com.bellabex.custom.view;

/**
 * 自定义控件位置选择后回调
 * 
 *
 */
public interface PositionSelectListener {

	/**
	 * 位置选择
	 * @param position
	 */
	public void onPositionSelected(int position);
	
}
