/*
 * Common entry point for payment channels: start a payment and report the channel code.
 */
package com.bellabex.car.model.payment;

public interface PayMethod {

	void startPay();

	/**
	 * The Alipay flow returns 0 and the WeChat flow returns 1.
	 */
	int payType();
}
