/*
 * Holds a reference to the TransactionRecordAdapter it was created for and has no other state.
 */
package com.bellabex.car.mywallet;

import com.bellabex.car.transactionrecord.TransactionRecordAdapter;

class TransactionRecordHolder {

	final TransactionRecordAdapter adapter;

	TransactionRecordHolder(TransactionRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
