package com.bellabex.util.wxpay;

public interface PayCallback {

	// the payment was handed over and has come back, paid or not
	void onPayFinished();

	void onPaySuccess();
}
