/*
 * When the awaited request succeeds, starts a wxPayApi recharge payment for the flow's item; any
 * error fails the flow.
 */
package com.bellabex.car.model.payment;

import com.bellabex.car.model.PayOrderType;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

class WeixinConfigCallback implements ResultCallback {

	final WeixinPayFlow flow;

	WeixinConfigCallback(WeixinPayFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// Price in cents, rounded: 12.5 becomes 1250.
		int price = Math.round(flow.rechargeInfo.getPrice() * 100);
		flow.wxPayApi.pay(price, flow.rechargeInfo.getTradeNo(), PayOrderType.RECHARGE.getDesc());
	}

	@Override
	public void onError(Object result, Throwable e) {
		flow.notifyFailure();
	}

}
