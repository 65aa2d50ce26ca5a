/*
 * Wash service item record. Its getters expose only the name, the real price, the base type and
 * the child type, each under a different name.
 */
package com.bellabex.car.model;

/**
 * 服务项（洗车类型）
 */
public class WashItem {
	private String baseType;
	private String childType;
	/**
	 * This is not what getPrice returns; getPrice gives realPrice.
	 */
	private String price;
	private String realPrice;
	private String name;
	private String serviceTime;
	private String extraPrice;

	public WashItem(String baseType, String childType, String price, String realPrice, String name,
			String serviceTime, String extraPrice) {
		this.baseType = baseType;
		this.childType = childType;
		this.price = price;
		this.realPrice = realPrice;
		this.name = name;
		this.serviceTime = serviceTime;
		this.extraPrice = extraPrice;
	}

	public String getName() {
		return name;
	}

	/** 实付价格 */
	public String getPrice() {
		return realPrice;
	}

	/** base_type */
	public String getWashTypeId() {
		// Callers read the base type as the wash type id, and getVoucherId returns the child type.
		return baseType;
	}

	/** child_type */
	public String getVoucherId() {
		return childType;
	}
}
