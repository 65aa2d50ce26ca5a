/*
 * Two top-level transaction kinds, each carrying a fixed int returned by getTypeValue.
 */
package com.bellabex.car.transaction;

public enum TransactionBaseType {

	WASH(0), COSMETOLOGY(1);

	private int value;

	private TransactionBaseType(int _value) {
		this.value = _value;
	}

	public int getTypeValue() {
		return this.value;
	}
}
