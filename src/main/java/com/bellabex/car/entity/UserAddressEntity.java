/*
 * Represents one row of the user_address table. Each row holds an address with its full text,
 * title, classify tag, city code and timestamps. The coordinate is kept as a single
 * "latitude,longitude" string. Each call to the latitude or longitude getter parses its value back
 * out of that string, and a display form joins the address and its title.
 */
package com.bellabex.car.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity mapped to table user_address.
 */
public class UserAddressEntity implements Serializable {

	private Long id;
	/** 经纬度坐标 */
	private String coordinate;
	/** 完整地址 */
	private String address;
	/** 地址标题 */
	private String address_title;
	/** 地址分类 */
	private String classify;
	/** 城市编号 */
	private String city_code;
	private Date create_time;
	private Date update_time;

	public UserAddressEntity() {
	}

	public UserAddressEntity(Long id) {
		this.id = id;
	}

	public UserAddressEntity(Long id, String coordinate, String address,
			String address_title, String classify, String city_code,
			Date create_time, Date update_time) {
		this.id = id;
		this.coordinate = coordinate;
		this.address = address;
		this.address_title = address_title;
		this.classify = classify;
		this.city_code = city_code;
		this.create_time = create_time;
		this.update_time = update_time;
	}

	/**
	 * Leaves address_title and city_code null.
	 */
	public UserAddressEntity(Long id, String coordinate, String address,
			String classify, Date create_time, Date update_time) {
		this.id = id;
		this.coordinate = coordinate;
		this.address = address;
		this.classify = classify;
		this.create_time = create_time;
		this.update_time = update_time;
	}

	public String getAddress() {
		return address;
	}

	public String getAddress_title() {
		return address_title;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getClassify() {
		return classify;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Needs at least two comma-separated parts: "31.2,121.5" gives 31.2. A null, empty or one-part
	 * coordinate gives -1, and a non-numeric part makes parseDouble throw NumberFormatException.
	 */
	public double getLatitude() {
		if (coordinate != null && coordinate.length() > 0) {
			String[] coors = coordinate.split(",");
			if (coors.length > 1) {
				return Double.parseDouble(coors[0]);
			}
		}
		return -1;
	}

	/**
	 * Parses the same way as getLatitude but returns the second part, so "31.2,121.5" gives 121.5.
	 */
	public double getLongitude() {
		if (coordinate != null && coordinate.length() > 0) {
			String[] coors = coordinate.split(",");
			if (coors.length > 1) {
				return Double.parseDouble(coors[1]);
			}
		}
		return -1;
	}

	/**
	 * Adds the title in parentheses when there is one: address "Main St 1" with title "Home" gives
	 * "Main St 1(Home)". Otherwise it returns the address alone, which may be null.
	 */
	public String getTransactionShowFromat() {
		if (this.address_title != null && this.address_title.length() > 0) {
			return this.address + "(" + this.address_title + ")";
		}
		return this.address;
	}

	public Date getUpdate_time() {
		return update_time;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddress_title(String address_title) {
		this.address_title = address_title;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	/**
	 * Writes the latitude-first form that getLatitude and getLongitude read back, using Java's
	 * default double-to-string conversion.
	 */
	public void setCoordinate(double lat, double lng) {
		this.coordinate = lat + "," + lng;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setUpdate_time(Date update_time) {
		this.update_time = update_time;
	}

}
