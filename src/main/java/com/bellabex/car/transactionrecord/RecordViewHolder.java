/*
 * Holds the three text views of one transaction row so the adapter can refill them on reuse
 * without looking them up again.
 */
package com.bellabex.car.transactionrecord;

import android.widget.TextView;

class RecordViewHolder {
	final TransactionRecordAdapter adapter;
	
	public TextView amountView;
	public TextView timeView;
	public TextView descView;

	RecordViewHolder(final TransactionRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
