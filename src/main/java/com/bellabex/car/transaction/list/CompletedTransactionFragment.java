/*
 * Shows completed transactions in a pull-to-refresh list. onCreateView wires the refresh,
 * last-item and click listeners, builds the adapter and requests the first page. Every response
 * comes back through onResult, which replaces the list for a first page or appends a later page,
 * and tracks hasMore. The static instance lets onTransactionUpdated push changes into a live
 * fragment. A positive result from the review screen marks that transaction as appraised.
 */
package com.bellabex.car.transaction.list;

import android.content.Intent;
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
import com.bellabex.server.data.TransactionState;

import java.util.List;

public class CompletedTransactionFragment extends BaseFragment implements ResultCallback{
	/**
	 * Set in onCreate and cleared in onDestroy, so onTransactionUpdated quietly drops updates
	 * while no fragment is alive.
	 */
	public static CompletedTransactionFragment instance;
	
	CompletedTransactionAdapter adapter;
	PullToRefreshListView listView;
	/**
	 * Becomes true when a first page arrives and false after any empty response.
	 * CompletedLoadMoreListener checks it before paging.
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
        
        listView.setOnRefreshListener(new CompletedRefreshListener(this));
        listView.setOnLastItemVisibleListener(new CompletedLoadMoreListener(this));
        listView.setOnItemClickListener(new CompletedItemClickListener(this));
        
        adapter = new CompletedTransactionAdapter(this, getActivity());
        listView.setAdapter(adapter);
        
        // The first page is requested again every time the view is rebuilt.
        refreshTransactions();
        
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		instance = null;
	}
	
	final void refreshTransactions(){
		// A list id of 0 asks for the top of the list. This fragment passes 1 as the third
		// argument, where UncompletedTransactionFragment passes 0.
		GetTransactionListHttpAction action = new GetTransactionListHttpAction(
				SessionManager.getInstance().getUser(), 0, 1, true);
		action.setListener(this);
    	HttpRequester.getInstance().send(action);
	}
	
	public static void onTransactionUpdated(Transaction transaction){
		if(instance != null){
			instance.updateTransaction(transaction);
		}
	}

	final void loadMore() {
		// Uses the adapter's id for the last row as the list id, so a list ending in row id 57
		// requests the page after 57. It needs at least one row, which holds while hasMore is set
		// only after a non-empty page.
		GetTransactionListHttpAction action = new GetTransactionListHttpAction(
					SessionManager.getInstance().getUser(), adapter.getItemId(adapter.getCount()-1), 1, true);
		action.setListener(this);
    	HttpRequester.getInstance().send(action);
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// Responses from any other action type are ignored.
		if (action instanceof GetTransactionListHttpAction) {
			List<Transaction> transactions = (List<Transaction>) ((TransactionListResult) result).transactions;
			
			// A positive list id means the request came from loadMore, so the page is appended. A
			// list id of 0 means a refresh, which replaces the list and resets hasMore.
			if (((GetTransactionListHttpAction) action).getListId() > 0) {
				adapter.addTransactionList(transactions);
			}else{
				hasMore = true;
				adapter.setTransactionList(transactions);
			}
			
			adapter.notifyDataSetChanged();
			// Stops the spinner for both refreshes and load-more requests.
			listView.onRefreshComplete();
			
			// Checked after the branch above, so a refresh that returns nothing first sets hasMore
			// to true and then back to false, and paging stops.
			if(transactions.size() < 1){
				hasMore = false;
			}
		}
	}
	
	@Override
	public void onError(Object errorMsg, Throwable action) {
		// On failure only the spinner stops; the shown list and hasMore stay as they were.
		listView.onRefreshComplete();
	}
	
	public void updateTransaction(Transaction transaction){
		adapter.updateTransaction(transaction);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Code 0 is the one CompletedItemReviewClickListener uses. data is null when the review
		// screen closes without a result intent.
		if (requestCode == 0 && data != null){
			long transactionId = data.getLongExtra("tid", -1);
			boolean appraiseResult = data.getBooleanExtra("appraise_result", false);
			// A missing id defaults to -1 and fails the positive check.
			if(appraiseResult && transactionId > 0){
				Transaction transaction = adapter.findTransaction(transactionId);
				// Only COMPLETE moves to APPRAISED; a transaction already appraised is left
				// unchanged. The object is changed in place and then written back under its own
				// id.
				if(transaction != null && transaction.getState() == TransactionState.COMPLETE){
					transaction.setState(TransactionState.APPRAISED);
					adapter.updateTransaction(transaction);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
