/*
 * Opens the detail screen for the tapped uncompleted transaction, passing its id under
 * "transactionid" to NewTransactionDetailActivity.
 */
package com.bellabex.car.transaction.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellabex.car.model.Transaction;
import com.bellabex.view.NewTransactionDetailActivity;

class UncompletedItemClickListener implements AdapterView.OnItemClickListener {
		
		final UncompletedTransactionFragment fragment;
		
		UncompletedItemClickListener(UncompletedTransactionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The list counts a leading header row in its positions, so list position 1 maps to
			// adapter index 0, the first cached transaction.
			Transaction item = (Transaction)fragment.adapter.getItem(position - 1);
			Intent intent = new Intent(fragment.getActivity(), NewTransactionDetailActivity.class);
			intent.putExtra("transactionid", item.getId());
			fragment.startActivity(intent);
		}

	}
