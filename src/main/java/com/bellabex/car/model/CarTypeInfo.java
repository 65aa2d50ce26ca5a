/*
 * Immutable value object for a package-card type. Several getters are aliases that read the same
 * fields under different names.
 */
package com.bellabex.car.model;

/**
 * 套餐卡类型
 */
public class CarTypeInfo {
	private String cardId;
	private String name;
	private String validDays;
	private String originalPrice;
	private String price;
	private String description;
	private String range;

	public CarTypeInfo(String cardId, String name, String validDays, String originalPrice, String price,
			String description, String range) {
		this.cardId = cardId;
		this.name = name;
		this.validDays = validDays;
		this.originalPrice = originalPrice;
		this.price = price;
		this.description = description;
		this.range = range;
	}

	public String getCardId() {
		return cardId;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	/**
	 * The tag shown for a card comes from the range field.
	 */
	public String getTag() {
		return range;
	}

	/** 价值（原价） */
	public String getValue() {
		return originalPrice;
	}

	/**
	 * The unit is the card name, the same value getName returns.
	 */
	public String getUnit() {
		return name;
	}
}
