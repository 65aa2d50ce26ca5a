/*
 * Holds 34 single-character region prefixes in one public static array that callers read directly.
 */
package com.bellabex.car.data;

/**
 * 车牌号的省份简称
 */
public class CarPlateAreas {

	public static final String[] areas = { "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏",
			"浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼", "港", "澳", "台" };
}
