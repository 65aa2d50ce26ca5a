/*
 * Holds one uncompleted row's child views; UncompletedTransactionAdapter.getView stores it in the
 * row's tag and fills these fields on every bind.
 */
package com.bellabex.car.transaction.list;

import android.widget.Button;
import android.widget.TextView;

class UncompletedViewHolder {
	
	final UncompletedTransactionAdapter adapter;
	
	TextView carPlateView;
    TextView dateView;
    TextView priceView;
    TextView serviceView;
	TextView stateView;
	Button actionButton;
	
	UncompletedViewHolder(UncompletedTransactionAdapter adapter) {
		this.adapter = adapter;
	}
	
}
