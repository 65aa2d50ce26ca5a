/*
 * Runs a payment outcome: the api's callback, if set, hears onPayFinished first, then
 * WXPayEntryActivity.deliverResult gets the paid flag.
 */
package com.bellabex.util.wxpay;

import com.bellabex.car.wxapi.WXPayEntryActivity;

class PayResultRunnable implements Runnable {

	final WxPayApi api;

	final boolean paid;

	PayResultRunnable(WxPayApi api, boolean paid) {
		this.api = api;
		this.paid = paid;
	}

	@Override
	public void run() {
		if (api.callback != null) {
			api.callback.onPayFinished();
		}
		WXPayEntryActivity.deliverResult(paid);
	}
}
