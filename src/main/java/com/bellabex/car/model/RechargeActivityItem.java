/*
 * Immutable recharge tier. getAmount and getRechargeAmount both return the recharge sum, and
 * getDescription and getGiftDescription both return the description.
 */
package com.bellabex.car.model;

/**
 * 充值活动的一档：充多少送多少
 */
public class RechargeActivityItem {
	private float rechargeAmount;
	private float presentAmount;
	private String description;
	private int waxCount;
	private String deadline;

	public RechargeActivityItem(float rechargeAmount, float presentAmount, String description, int waxCount,
			String deadline) {
		this.rechargeAmount = rechargeAmount;
		this.presentAmount = presentAmount;
		this.description = description;
		this.waxCount = waxCount;
		this.deadline = deadline;
	}

	public float getAmount() {
		return rechargeAmount;
	}

	public float getRechargeAmount() {
		return rechargeAmount;
	}

	public String getDescription() {
		return description;
	}

	public String getGiftDescription() {
		return description;
	}

	/**
	 * The deadline is kept as a raw string; nothing here parses it.
	 */
	public String getDeadline() {
		return deadline;
	}
}
