/*
 * Holds one completed row's text views and action button together with the adapter that owns the
 * row.
 */
package com.bellabex.car.transaction.list;

import android.widget.Button;
import android.widget.TextView;

class CompletedViewHolder {
	
	final CompletedTransactionAdapter adapter;
	
	TextView carPlateView;
    TextView dateView;
    TextView priceView;
    TextView serviceView;
	TextView stateView;
	Button actionButton;
	
	CompletedViewHolder(CompletedTransactionAdapter adapter) {
		this.adapter = adapter;
	}
}
