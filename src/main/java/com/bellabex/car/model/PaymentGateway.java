/*
 * Declares three payment operations: pay a voucher or a mall order by addId and formId, and save
 * remarks.
 */
package com.bellabex.car.model;

public interface PaymentGateway {
	void payVoucher(String addId, String formId);
	void payMall(String addId, String formId, int sex, UserAccount user);
	void saveRemarks();
}
