/*
 * Shows uncompleted transactions in a pull-to-refresh list. onCreateView wires the refresh,
 * last-item and click listeners, builds the adapter and requests the first page. onResult replaces
 * the list for a first page or appends a later page, and tracks hasMore. The static instance lets
 * onTransactionUpdated push changes, including removing transactions that have become completed,
 * into a live fragment.
 */
package com.bellabex.car.transaction.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.R;
import com.bellabex.car.flagment.BaseFragment;
import com.bellabex.car.httpaction.GetTransactionListHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.server.data.TransactionListResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.util.List;

public class UncompletedTransactionFragment extends BaseFragment implements ResultCallback{
	/**
	 * Set in onCreate and cleared in onDestroy, so updates that arrive while no fragment is alive
	 * are dropped.
	 */
	public static UncompletedTransactionFragment instance;
	
	UncompletedTransactionAdapter adapter;
	PullToRefreshListView listView;
	/**
	 * Becomes true when a first page arrives and false after any empty response, which stops
	 * UncompletedLoadMoreListener from paging.
	 */
	boolean hasMore = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.list_fragment, null);
        
        listView = (PullToRefreshListView) rootView.findViewById(R.id.data_list);
        
        listView.setOnRefreshListener(new UncompletedRefreshListener(this));
        listView.setOnLastItemVisibleListener(new UncompletedLoadMoreListener(this));
        listView.setOnItemClickListener(new UncompletedItemClickListener(this));
        
        adapter = new UncompletedTransactionAdapter(this, getActivity());
        listView.setAdapter(adapter);
        
        refreshTransactions();
        
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		instance = null;
	}
	
	final void refreshTransactions(){
		GetTransactionListHttpAction action = new GetTransactionListHttpAction(
				SessionManager.getInstance().getUser(), 0, 0, true);
		action.setListener(this);
    	HttpRequester.getInstance().send(action);
	}
	
	public static void onTransactionUpdated(Transaction transaction){
		if(instance != null){
			instance.updateTransaction(transaction);
		}
	}

	final void loadMore() {
		GetTransactionListHttpAction action = new GetTransactionListHttpAction(
					SessionManager.getInstance().getUser(), adapter.getItemId(adapter.getCount()-1), 0, true);
		action.setListener(this);
    	HttpRequester.getInstance().send(action);
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		if (action instanceof GetTransactionListHttpAction) {
			List<Transaction> transactions = (List<Transaction>) ((TransactionListResult) result).transactions;
			
			// A positive list id marks a loadMore page, which is appended. A list id of 0 marks a
			// refresh, which replaces the list and turns paging back on.
			if (((GetTransactionListHttpAction) action).getListId() > 0) {
				adapter.addTransactionList(transactions);
			}else{
				hasMore = true;
				adapter.setTransactionList(transactions);
			}
			
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			
			// Runs after the branch above, so an empty first page turns paging on and then off
			// again.
			if(transactions.size() < 1){
				hasMore = false;
			}
		}
	}
	
	@Override
	public void onError(Object errorMsg, Throwable action) {
		// On failure only the spinner stops; the cached list stays as it was.
		listView.onRefreshComplete();
	}
	
	/**
	 * The cache update may remove the row if the transaction has become completed; the adapter is
	 * then told to redraw.
	 */
	public void updateTransaction(Transaction transaction){
        adapter.updateTransaction(transaction);
        adapter.notifyDataSetChanged();
	}
}
