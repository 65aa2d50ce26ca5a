/*
 * Holds an account's phone number, device id, key, display name, avatar URL, server city and sex
 * code. From these it derives display values: an icon resource and a label for the sex code, and a
 * user name that falls back to the phone number.
 */
package com.bellabex.car.entity;

import com.bellabex.car.R;
import com.bellabex.car.model.ServerCity;

public class AccountEntity {
	/**
	 * Codes stored in sex; the display methods treat any other value like SEX_NONE.
	 */
	public static final int SEX_MALE = 1;
	public static final int SEX_FEMALE = 2;
	public static final int SEX_NONE = 0;
	private String mobileno = "";// 手机号
	private String imei = "";// 用户设备号
	private String openKey = "";// 唯一Key
	private String name;// 用户名或者昵称
	private String avatar;// 头像URL
	private ServerCity serverCity;
	private int sex = SEX_NONE;

	public AccountEntity() {
		super();
	}

	public AccountEntity(String mobileno, String imei, String key) {
		super();
		this.mobileno = mobileno;
		this.imei = imei;
		this.openKey = key;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getImei() {
		return imei;
	}

	public String getMobileno() {
		return mobileno;
	}

	public String getName() {
		return name;
	}

	public String getOpenKey() {
		return openKey;
	}

	public ServerCity getServerCity() {
		return serverCity;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * Male maps to ic_male, female to ic_female, and every other code, SEX_NONE included, to
	 * ic_null.
	 */
	public int getSexImageResource() {
		int res = R.drawable.ic_male;
		if (sex == SEX_MALE) {
			res = R.drawable.ic_male;
		} else if (sex == SEX_FEMALE) {
			res = R.drawable.ic_female;
		} else {
			res = R.drawable.ic_null;
		}
		return res;
	}

	public String getSexShowStr() {
		String str = "";
		switch (sex) {
		case SEX_MALE:
			str = "男";
			break;
		case SEX_FEMALE:
			str = "女";
			break;
		default:
			break;
		}
		return str;
	}

	/**
	 * A null or empty name falls back to the mobile number, which defaults to an empty string.
	 */
	public String getShowUsername() {
		if (name != null && name.length() > 0) {
			return name;
		}
		return mobileno;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenKey(String key) {
		this.openKey = key;
	}

	public void setServerCity(ServerCity serverCity) {
		this.serverCity = serverCity;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
