/*
 * Holds a single float amount set through its setter.
 */
package com.bellabex.car.model;

public class Balance {
	private float amount;

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

}
