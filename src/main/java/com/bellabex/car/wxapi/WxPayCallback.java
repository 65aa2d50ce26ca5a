/*
 * Reports a payment outcome as either success or failure.
 */
package com.bellabex.car.wxapi;

public interface WxPayCallback {

	void onPaySuccess();

	void onPayFailure();
}
