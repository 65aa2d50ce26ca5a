/*
 * When the request it is registered for succeeds, starts a WeChat payment for the popup's order as
 * a car-wash order; errors start nothing.
 */
package com.bellabex.car.transaction;

import com.bellabex.car.model.PayOrderType;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

class WeiXinConfigCallback implements ResultCallback {

	final PayOptionClickListener optionListener;
	
	WeiXinConfigCallback(PayOptionClickListener optionListener) {
		this.optionListener = optionListener;
	}
	
	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// amount is in yuan, the payment API takes fen
		optionListener.popup.weiXinPay.pay(Math.round(optionListener.popup.amount*100),
				PayOrderType.WASHCAR.getWeiXinOrderOutTradeNo(optionListener.popup.orderId, optionListener.popup.car.getMobileno()),
				PayOrderType.WASHCAR.getDesc());
	}

	@Override
	public void onError(Object result, Throwable t) {
		
	}

}
