/*
 * Serializable holder for a position: coordinates, address text, a short description and a city
 * code. The fields are public and can also be read through the getters.
 */
package com.bellabex.car.map;

import java.io.Serializable;

/**
 * 定位信息的实体类，主要用到的经纬度，locationStr(街道)，cityCode城市编码
 * 
 */
public class PositionInfo implements Serializable {
	private static final long serialVersionUID = -1664473219863861725L;
	public double longitude;// 经度
	public double latitude;// 纬度
	public String locationStr;// 地址描述说明街道，所属区等
	public String description;// 简短描述

	public String cityCode;// 城市编码

	/**
	 * Latitude comes before longitude in the argument list. Description stays null until
	 * updateSelf sets it.
	 */
	public PositionInfo(double cLatitude, double cLongitude, String cLocationStr, String cityCode) {
		longitude = cLongitude;
		latitude = cLatitude;
		locationStr = cLocationStr;
		this.cityCode = cityCode;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getLocationStr() {
		return locationStr;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Overwrites all five fields at once, including description.
	 */
	public void updateSelf(double cLatitude, double cLongitude, String cLocationStr, String cDescription, String cityCode) {
		longitude = cLongitude;
		latitude = cLatitude;
		locationStr = cLocationStr;
		description = cDescription;
		this.cityCode = cityCode;
	}
}
