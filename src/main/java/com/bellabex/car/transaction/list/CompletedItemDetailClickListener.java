/*
 * Opens the detail screen for a completed transaction: on click it takes the transaction at the
 * stored row position from the fragment's adapter and starts NewTransactionDetailActivity with
 * that transaction's id under "transactionid".
 */
package com.bellabex.car.transaction.list;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.model.Transaction;
import com.bellabex.view.NewTransactionDetailActivity;

class CompletedItemDetailClickListener implements View.OnClickListener {

	final CompletedTransactionAdapter adapter;
	/**
	 * Fixed when the listener is built, so each row's listener always refers to the row it was
	 * built for.
	 */
	final int position;
	
	CompletedItemDetailClickListener(CompletedTransactionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Transaction item = (Transaction)adapter.fragment.adapter.getItem(position);
		
		Intent intent = new Intent(adapter.fragment.getActivity(), NewTransactionDetailActivity.class);
		intent.putExtra("transactionid", item.getId());
		adapter.fragment.startActivity(intent);
	}
}
