package com.bellabex.car.mywallet;

class TransactionRecordHolder {

	final TransactionRecordAdapter adapter;

	TransactionRecordHolder(TransactionRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
