/*
 * Callback contract that a pay flow uses to report the outcome to its owner.
 */
package com.bellabex.car.model.payment;

/**
 * getLastNotAppraiseTid is invoked once the server reports the order as paid.
 */
public interface PayFlowListener {

	/**
	 * 支付确认成功后回调
	 */
	void getLastNotAppraiseTid();

	/**
	 * 支付失败后回调
	 */
	void getAddressId();

}
