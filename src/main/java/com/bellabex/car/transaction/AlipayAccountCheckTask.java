/*
 * Runs on a worker thread started by PaymentPopupWindow.checkAlipayAccount. It asks the Alipay SDK
 * whether an Alipay account exists and posts the boolean to the popup's handler as message what 2.
 */
package com.bellabex.car.transaction;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayAccountCheckTask implements Runnable{
	
	final PaymentPopupWindow popup;
	AlipayAccountCheckTask(PaymentPopupWindow popup){
			this.popup = popup;
	}
	
	@Override
	public void run() {
		PayTask pay = new PayTask(popup.activity);
		boolean ret = pay.checkAccountIfExist();
		Message msg = new Message();
		msg.what = 2;
		msg.obj = ret;
		popup.handler.sendMessage(msg);
	}
}
