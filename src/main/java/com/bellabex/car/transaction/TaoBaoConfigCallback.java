/*
 * Second step of the Alipay flow started by PayOptionClickListener. A TaoBaoConfigResult supplies
 * the partner, seller and RSA keys for the popup's PaySigner, and the Alipay account check then
 * starts. Other result types are ignored, and an error only hides the loading indicator.
 */
package com.bellabex.car.transaction;

import com.bellabex.car.server.data.TaoBaoConfigResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;
import com.bellabex.util.alipay.PaySigner;

class TaoBaoConfigCallback implements ResultCallback {

	final PayOptionClickListener optionListener;
	
	TaoBaoConfigCallback(PayOptionClickListener optionListener) {
		this.optionListener = optionListener;
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		if(result instanceof TaoBaoConfigResult){
			TaoBaoConfigResult taoBaoInfo = (TaoBaoConfigResult) result;
			optionListener.popup.payInfoBuilder = PaySigner.create(taoBaoInfo.partner, taoBaoInfo.seller, taoBaoInfo.rsaPrivate, taoBaoInfo.rsaPublic);
			optionListener.popup.checkAlipayAccount();
		}
	}


	@Override
	public void onError(Object result, Throwable t) {
		optionListener.popup.activity.hideLoading();
	}
	

}
