package com.bellabex.car.transaction;

import java.util.Calendar;

/**
 * 选择下单时间的回调
 */
public interface DateSelectListener {

	/**
	 * @param calendar 选中的时间
	 * @param week 星期几
	 * @param isAnyTime 是否一小时内任意时间
	 */
	void onDateSelected(Calendar calendar, String week, boolean isAnyTime);
}
