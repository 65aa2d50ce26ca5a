/*
 * Drives a WeChat Pay recharge. startPay checks that the WeChat app is installed, registers this
 * flow as WXPayEntryActivity's static pay callback, and requests the payment configuration, which
 * WeixinConfigCallback handles. The entry activity then reports back through onPaySuccess or
 * onPayFailure.
 */
package com.bellabex.car.model.payment;

import android.app.Activity;
import android.util.Log;

import com.bellabex.car.R;
import com.bellabex.util.wxpay.WxPayApi;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.httpaction.GetWeiXingConfigHttpAction;
import com.bellabex.car.model.AbstractPricedItem;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.wxapi.WXPayEntryActivity;
import com.bellabex.car.wxapi.WxPayCallback;
import com.bellabex.http.HttpRequester;

public class WeixinPayFlow extends BasePayFlow implements WxPayCallback {

	WxPayApi wxPayApi;

	public WeixinPayFlow(Activity activity, UserAccount user, AbstractPricedItem rechargeInfo) {
		super(activity, user, rechargeInfo);
		wxPayApi = new WxPayApi(activity);
	}

	@Override
	public int payType() {
		// 微信
		return 1;
	}

	@Override
	public void startPay() {
		// Without the app, the flow shows a toast and fails at once, and no request is sent.
		if (!wxPayApi.isWxAppInstalled()) {
			ToastUtil.show(R.string.weixin_not_install_error, activity);
			notifyFailure();
		} else {
			// The registration is static, so a later flow that calls startPay replaces this one as
			// the callback.
			WXPayEntryActivity.setPayCallback(this);
			GetWeiXingConfigHttpAction action = new GetWeiXingConfigHttpAction(user);
			action.setListener(new WeixinConfigCallback(this));
			HttpRequester.getInstance().send(action);
		}
	}

	@Override
	public void onPaySuccess() {
		// A client-side success only starts queryPayState; the final outcome is left to that
		// query.
		queryPayState();
		Log.e("支付成功", "支付成功");
	}

	@Override
	public void onPayFailure() {
		notifyFailure();
		Log.e("支付失败", "支付失败");
	}
}
