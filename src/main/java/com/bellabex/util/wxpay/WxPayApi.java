package com.bellabex.util.wxpay;

import android.app.Activity;
import android.os.Handler;

// Where the app hands a WeChat payment over. WeChat Pay is a billing service that cannot be had here and nothing
// calls its SDK: pay() answers NOT paid, on the main thread, through the app's own callbacks (this api's PayCallback,
// then WXPayEntryActivity's listeners, as WeChat's answer would arrive). Only a test may set testPaid to get a paid answer.
// The checks answer true so that the app's flows get as far as pay() and its callbacks.
public class WxPayApi {

	public static boolean testPaid = false;

	final Activity activity;

	PayCallback callback;

	public WxPayApi(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}

	public boolean isWxAppInstalled() {
		return true;
	}

	public boolean isSupported() {
		return true;
	}

	public boolean isAvailable() {
		return true;
	}

	// amount in fen
	public void pay(int amount, String outTradeNo, String desc) {
		new Handler(activity.getMainLooper()).post(new PayResultRunnable(this, testPaid));
	}
}
