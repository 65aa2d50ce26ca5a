/*
 * Opens the review screen for a completed transaction, passing the whole Transaction object as the
 * "transaction" extra, and expects a result back.
 */
package com.bellabex.car.transaction.list;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.model.Transaction;
import com.bellabex.view.ReviewTransactionActivity;

class CompletedItemReviewClickListener implements View.OnClickListener {

	final CompletedTransactionAdapter adapter;
	final int position;
	
	CompletedItemReviewClickListener(CompletedTransactionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Transaction item = (Transaction)adapter.fragment.adapter.getItem(position);
		
		Intent intent = new Intent(adapter.fragment.activity, ReviewTransactionActivity.class);
		intent.putExtra("transaction", item);
		// Started from the fragment with request code 0 so the result reaches
		// CompletedTransactionFragment.onActivityResult, which only handles request code 0.
		adapter.fragment.startActivityForResult(intent,0);
	}

}
