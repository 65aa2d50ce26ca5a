/*
 * Card detail record that exposes its card type id and description.
 */
package com.bellabex.car.model;

/**
 * 购买套餐卡/充值前的卡片详情
 */
public class VoucherCard {
	private String flag;
	private String cardTypeId;
	private String description;

	public VoucherCard(String flag, String cardTypeId, String description) {
		this.flag = flag;
		this.cardTypeId = cardTypeId;
		this.description = description;
	}

	public String getCardTypeId() {
		return cardTypeId;
	}

	public String getDescription() {
		return description;
	}
}
