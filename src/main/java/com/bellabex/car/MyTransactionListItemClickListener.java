/*
 * Opens NewTransactionDetailActivity for a tapped transaction and passes the transaction's id as
 * the "transactionid" extra.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellabex.car.model.Transaction;
import com.bellabex.view.NewTransactionDetailActivity;

class MyTransactionListItemClickListener implements AdapterView.OnItemClickListener {

	final MyTransactionListActivity activity;
	MyTransactionListItemClickListener(MyTransactionListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int pon, long id) {
		// The list position is reduced by one before the adapter is read. For example, tapping
		// position 3 opens adapter item 2.
		Transaction transaction =  (Transaction) activity.transactionAdapter.getItem(pon - 1);
		long transactionId = transaction.getId();
		Intent intent = new Intent(activity,NewTransactionDetailActivity.class);
		intent.putExtra("transactionid", transactionId);
		activity.startActivity(intent);
	}

}
