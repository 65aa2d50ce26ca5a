/*
 * Collects a name, mobile number, avatar and address through setters only.
 */
package com.bellabex.car.model;

public class UserProfileDraft {

	private String name;
	private String mobileNo;
	private String avatar;
	private String address;

	public void setName(String name) {
		this.name = name;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
}
