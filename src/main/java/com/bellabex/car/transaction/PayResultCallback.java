package com.bellabex.car.transaction;

/**
 * Told whether a payment succeeded; set on PaymentPopupWindow through setPayCallback.
 */
public interface PayResultCallback {

	void onPayResult(boolean success);
}
