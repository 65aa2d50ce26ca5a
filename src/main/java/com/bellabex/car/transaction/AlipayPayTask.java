/*
 * Worker-thread job started by PaymentPopupWindow.startPay. It hands the signed order string to
 * the Alipay SDK, waits for the SDK's result string and posts it to the popup's handler as message
 * what 1.
 */
package com.bellabex.car.transaction;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable{
	
	final PaymentPopupWindow popup;
	final String orderInfo;
	AlipayPayTask(PaymentPopupWindow popup, String orderInfo){
			this.popup = popup;
			this.orderInfo = orderInfo;
	}
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(popup.activity);
        String result = alipay.pay(orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        popup.handler.sendMessage(msg);
	}
}
