/*
 * Picker item holding a day offset, a label and a key; the picker library reads the label through
 * a().
 */
package com.bellabex.car.model;

import com.bigkoo.pickerview.c.a_2;

/**
 * 预约时间选择器中的一天（今天/明天）
 */
public class DayOption implements a_2 {
	private int offset;
	private String label;
	private String key;

	public DayOption(int offset, String label, String key) {
		this.offset = offset;
		this.label = label;
		this.key = key;
	}

	/** 选择器中显示的文字 */
	@Override
	public String a() {
		return label;
	}
}
