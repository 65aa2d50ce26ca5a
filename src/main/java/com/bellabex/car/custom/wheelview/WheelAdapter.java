/*
 * Gives the wheel its item count and the text shown for each index.
 */
package com.bellabex.car.custom.wheelview;

/**
 * 滚轮的数据
 *
 */
public interface WheelAdapter {

	public int getItemsCount();

	public String getItem(int index);

}
