/*
 * Order draft built on Transaction, whose setters and getters forward to Transaction fields under
 * the names the order page uses.
 */
package com.bellabex.car.model;

import com.bellabex.app.AppHolder;

import java.util.Date;

/**
 * 下单页的订单草稿，提交时作为Transaction发送
 */
public class Order extends Transaction {

	/** 旧版下单页只下标准洗车 */
	public Order() {
		setType(0);
		setChildType(0);
	}

	public void setCar(CarInfoWrapper car) {
		setCarInfo(car);
	}

	public void setTime(Date time) {
		setStartTime(time);
	}

	/** 一小时内任意时间（即刻洗车） */
	public void setAnyTime(boolean anyTime) {
		setWashNow(anyTime);
		// Besides the order field, the instant flag is mirrored into global AppHolder state, so
		// other code reading AppHolder sees the same choice.
		AppHolder.getInstance().setInstantMode(anyTime);
	}

	public String getCarName() {
		return getCarShowString();
	}

	public String getAddressText() {
		return getAddress();
	}
}
