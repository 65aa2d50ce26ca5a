package com.bellabex.car.wxapi;

import android.app.Activity;
import android.os.Bundle;

// The screen WeChat starts with the answer of a payment (BaseResp.errCode, 0 = paid); it hands the answer to the
// listeners the paying screens registered and closes. WxPayApi delivers its answers through deliverResult as well.
public class WXPayEntryActivity extends Activity {

	private static WxPayListener listener;

	private static WxPayCallback payCallback;

	public static void setListener(WxPayListener l) {
		listener = l;
	}

	public static void setPayCallback(WxPayCallback callback) {
		payCallback = callback;
	}

	public static void deliverResult(boolean paid) {
		if (listener != null) {
			if (paid) {
				listener.onPaySuccess();
			} else {
				listener.onPayFinished();
			}
		}
		if (payCallback != null) {
			if (paid) {
				payCallback.onPaySuccess();
			} else {
				payCallback.onPayFailure();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deliverResult(getIntent().getIntExtra("_wxapi_baseresp_errcode", -1) == 0);
		finish();
	}
}
