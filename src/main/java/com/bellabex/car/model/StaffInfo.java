/*
 * Immutable washer record whose getters expose the name, the telephone (through getPhone), the
 * logo, the level and the count.
 */
package com.bellabex.car.model;

/**
 * 洗车员信息
 */
public class StaffInfo {
	private long id;
	private String name;
	private String username;
	private String telephone;
	private String logo;
	private int level;
	private int count;

	public StaffInfo(long id, String name, String username, String telephone, String logo, int level, int count) {
		this.id = id;
		this.name = name;
		this.username = username;
		this.telephone = telephone;
		this.logo = logo;
		this.level = level;
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return telephone;
	}

	public String getLogo() {
		return logo;
	}

	public int getLevel() {
		return level;
	}

	public int getCount() {
		return count;
	}
}
