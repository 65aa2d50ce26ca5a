package com.bellabex.car.model;

import java.util.Date;

/**
 * 下单页的订单草稿，提交时作为Transaction发送
 */
public class Order extends Transaction {

	public void setCar(CarInfoWrapper car) {
		setCarInfo(car);
	}

	public void setTime(Date time) {
		setStartTime(time);
	}

	/** 一小时内任意时间（即刻洗车） */
	public void setAnyTime(boolean anyTime) {
		setWashNow(anyTime);
	}

	public String getCarName() {
		return getCarShowString();
	}

	public String getAddressText() {
		return getAddress();
	}
}
