/*
 * Receives the Alipay configuration reply for a TaobaoPayFlow. It builds the flow's signer from
 * the returned partner, seller and RSA keys and then starts the account check. A request error
 * fails the flow.
 */
package com.bellabex.car.model.payment;

import com.bellabex.car.server.data.TaoBaoConfigResult;
import com.bellabex.util.alipay.PaySigner;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

class TaobaoConfigCallback implements ResultCallback {

	final TaobaoPayFlow flow;

	TaobaoConfigCallback(TaobaoPayFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// Any other result type is ignored, and the flow proceeds no further.
		if (result instanceof TaoBaoConfigResult) {
			TaoBaoConfigResult configResult = (TaoBaoConfigResult) result;
			// The signer is set here before checkAccount runs; pay dereferences it when signing.
			flow.signer = PaySigner.create(configResult.partner, configResult.seller, configResult.rsaPrivate,
					configResult.rsaPublic);
			flow.checkAccount();
		}
	}

	@Override
	public void onError(Object result, Throwable e) {
		flow.notifyFailure();
	}
}
