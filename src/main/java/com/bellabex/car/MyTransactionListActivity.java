/*
 * Shows the user's transactions with pull-to-refresh and load-more. onPageReady asks for the first
 * page with list id 0. onPageRefresh asks for entries after the id of the last adapter item.
 * onResult uses the action's list id to decide whether a page replaces or extends the list, and
 * updates hasMore and pageIndex. The list view stays hidden until the first answer arrives.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.httpaction.GetTransactionListHttpAction;
import com.bellabex.car.server.data.TransactionListResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.transaction.MyTransactionAdapter;
import com.bellabex.car.transaction.TransactionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyTransactionListActivity extends BaseActivity implements
		ResultCallback {

	private Button reviewButton;
	boolean hasMore = true;
	Button searchButton;

	MyTransactionAdapter transactionAdapter;
	private TransactionManager transactionManager;
	private PullToRefreshListView transactionListView;
	private View emptyView;
	private int pageIndex = 0;

	/**
	 * List id 0 marks a fresh load, which onResult treats as a replace.
	 */
	final void onPageReady() {
		GetTransactionListHttpAction action = new GetTransactionListHttpAction(
				SessionManager.getInstance().getUser(), 0, 0, false);
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	/**
	 * The last adapter item's id is the cursor; a positive cursor makes onResult append the page.
	 */
	final void onPageRefresh() {
		GetTransactionListHttpAction action = new GetTransactionListHttpAction(
				SessionManager.getInstance().getUser(), transactionAdapter.getItemId(transactionAdapter.getCount() - 1), 0, false);
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	private void initViews() {
		searchButton = (Button) findViewById(R.id.search);
		reviewButton = (Button) findViewById(R.id.btn_manage);
		reviewButton.setVisibility(View.GONE);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.msg_title_bill_info);

		emptyView = findViewById(R.id.empty_view);
		transactionListView = (PullToRefreshListView) findViewById(R.id.pulltorefresh_loadmore_listview);
		transactionListView.setVisibility(View.GONE);

	}

	private void bindListeners() {
		MyTransactionListClickListener listener = new MyTransactionListClickListener(
				this);
		searchButton.setOnClickListener(listener);
		reviewButton.setOnClickListener(listener);
		transactionListView
				.setOnRefreshListener(new MyTransactionRefreshListener(this));
		transactionListView
				.setOnLastItemVisibleListener(new MyTransactionListRefreshListener(
						this));
		transactionListView
				.setOnItemClickListener(new MyTransactionListItemClickListener(
						this));
	}

	/**
	 * The empty view is bound before the adapter is set, and then the first page is requested.
	 */
	private void loadData() {
		transactionManager = TransactionManager.getInstance();

		bindEmptyView(R.string.empty_detail, transactionListView);
		transactionAdapter = new MyTransactionAdapter(this);
		transactionListView.setAdapter(transactionAdapter);
		onPageReady();
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// Made visible on any answer, even one the checks below ignore.
		transactionListView.setVisibility(View.VISIBLE);
		if (result instanceof TransactionListResult
				&& action instanceof GetTransactionListHttpAction) {
			TransactionListResult transactionResult = (TransactionListResult) result;
			GetTransactionListHttpAction realAction = (GetTransactionListHttpAction) action;
			List transList = transactionResult.transactions;
			long fid = realAction.getListId();
			
			// fid > 0 appends and advances pageIndex; otherwise pageIndex and hasMore are reset
			// and the list is replaced.
			if (fid > 0) {
				transactionAdapter.addTransactionList(transList);
				pageIndex++;
			} else {
				pageIndex = 0;
				hasMore = true;
				transactionAdapter.setTransactionList(transList);
			}
			transactionAdapter.notifyDataSetChanged();
			transactionListView.onRefreshComplete();
			// An empty page clears hasMore on either path; a load-more that returns 0 items sets
			// it false.
			if (transList.size() < 1) {
				hasMore = false;
			}

		}

	}

	/**
	 * Ends the refresh indicator so a failed request does not leave the list loading.
	 */
	@Override
	public void onError(Object result, Throwable ex) {
		transactionListView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_transaction);
		initViews();
		bindListeners();
		loadData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the list on return, so changes made while away are shown.
		transactionAdapter.notifyDataSetChanged();
		MobclickAgent.onResume(this);
	}

}
