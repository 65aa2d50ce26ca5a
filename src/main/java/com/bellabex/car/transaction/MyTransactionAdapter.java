/*
 * Feeds a list view with transactions kept in the shared TransactionManager instance rather than
 * in a list of its own. Every count, item and row lookup reads cache.getTransactions() again. The
 * add, set and update methods only forward to that manager, so any other holder of the same
 * instance changes what this adapter shows.
 */
package com.bellabex.car.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.Transaction;

import java.util.List;

public class MyTransactionAdapter extends BaseAdapter {

	/**
	 * Reused across getView calls; it only points at the holder of the row being bound at that
	 * moment.
	 */
	private MyTransactionViewHolder mMyTransactionViewHolder;
	private LayoutInflater mInflater;
	private Context mContext;
	private TransactionManager cache;

	public MyTransactionAdapter(Context context) {
		mContext = context;
		cache = TransactionManager.getInstance();
		mInflater = LayoutInflater.from(mContext);
	}

	public void addTransactionList(List<Transaction> transactionList) {
		cache.addTransactions(transactionList);
	}

	@Override
	public int getCount() {
		return cache.getTransactions().size();
	}

	@Override
	public Object getItem(int position) {
		return (Object) cache.getTransactions().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the transaction's own id, not from its position in the list.
		return (long) cache.getTransactions().get(position).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A new row inflates the layout, looks up its four text views once and stores them as the
		// view's tag; a recycled row just reads that tag back.
		if (view == null) {
			view = mInflater.inflate(R.layout.transaction_list_item, viewGroup,
					false);
			mMyTransactionViewHolder = new MyTransactionViewHolder(this);
			mMyTransactionViewHolder.primaryText = (TextView) view
					.findViewById(R.id.primaryText);
			mMyTransactionViewHolder.secondaryText = (TextView) view
					.findViewById(R.id.secondaryText);
			mMyTransactionViewHolder.amountText = (TextView) view
					.findViewById(R.id.amountText);
			mMyTransactionViewHolder.stateText = (TextView) view
					.findViewById(R.id.stateText);
			view.setTag(mMyTransactionViewHolder);
		} else {
			mMyTransactionViewHolder = (MyTransactionViewHolder) view.getTag();
		}

		Transaction transaction = cache.getTransactions().get(position);
		mMyTransactionViewHolder.primaryText.setText(transaction
				.getCarPlateString());
		mMyTransactionViewHolder.amountText.setText(transaction.getState()
				.getDesc());
		mMyTransactionViewHolder.secondaryText.setText(transaction
				.getDateString());
		mMyTransactionViewHolder.stateText.setText(transaction.getShowMoney());
		
		// Both branches set a color, so a recycled row never keeps the color of the transaction it
		// showed before.
		if (transaction.isPayed()||transaction.isCancelOrFailure()) {
			mMyTransactionViewHolder.stateText.setTextColor(mContext
					.getResources().getColor(R.color.red));
		} else {
			mMyTransactionViewHolder.stateText.setTextColor(mContext
					.getResources().getColor(R.color.orange));
		}
		return view;
	}

	/**
	 * None of the three data methods calls notifyDataSetChanged, so the caller must do so for the
	 * list to redraw.
	 */
	public void setTransactionList(List<Transaction> transactionList) {
		cache.setTransactions(transactionList);
	}

	public void updateTransaction(Transaction transaction) {
		cache.updateTransaction(transaction);
	}

}
