/*
 * Calls the Alipay SDK pay method with the signed order string on a worker thread, then posts the
 * returned result string to the flow's handler.
 */
package com.bellabex.car.model.payment;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {

	final TaobaoPayFlow flow;

	final String payInfo;

	AlipayPayTask(TaobaoPayFlow flow, String info) {
		this.flow = flow;
		this.payInfo = info;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(flow.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo);

		Message msg = new Message();
		// what 1 marks a payment result, and the account check uses 2, so the shared handler can
		// tell them apart.
		msg.what = 1;
		msg.obj = result;
		flow.handler.sendMessage(msg);
	}
}
