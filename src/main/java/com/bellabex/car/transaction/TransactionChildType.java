/*
 * Sub-kinds of transaction, each bound to the int passed to its constructor and read back through
 * getTypeValue.
 */
package com.bellabex.car.transaction;

public enum TransactionChildType {

	NORMAL_WASH(0), 
	EXQUISITE_WASH(1), 
	CLEAN_INNER(2), 
	WAXING(1),
	CLEAN_ENGINE(2),
	CLEAN_SPA(4);

	private int value;

	private TransactionChildType(int _value) {
		this.value = _value;
	}

	public int getTypeValue() {
		return this.value;
	}
}
