/*
 * Shows the signed-in user's account transactions in a pull-to-refresh list that is fetched page
 * by page over HTTP. onCreate finds the views, attaches listeners for the back image,
 * pull-to-refresh and reaching the last item, then reads the session user and posts a refresh
 * runnable to run after 100 ms. Each request reports back to onResult, which replaces the rows for
 * the first page or appends them for later pages. It then shows either the list or the empty view.
 */
package com.bellabex.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetAccountOpListHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.transactionrecord.TransactionRecordAdapter;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.AccountDealListResult;
import com.umeng.analytics.MobclickAgent;

public class TransactionRecordActivity extends BaseActivity implements ResultCallback {

	/* Title views */
	ImageView backImage;
	private ImageButton rightButton;

	/* Data views */
	PullToRefreshListView listView;
	private LinearLayout emptyView;

	/* Data objects */
	private TransactionRecordAdapter recordAdapter;
	private UserAccount account;
	/**
	 * Reset to true by every first-page load and set false once a response returns no deals.
	 */
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transrecord);
		initViews();
		bindListeners();
		// Must follow initViews, because it sets the adapter on the listView found there.
		initData();
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back);
		rightButton = (ImageButton) findViewById(R.id.title_right_button);
		rightButton.setVisibility(View.GONE);

		((TextView) findViewById(R.id.title_text)).setText(R.string.title_transactionrecord);

		listView = (PullToRefreshListView) findViewById(R.id.transrecord_list);
		emptyView = (LinearLayout) findViewById(R.id.layAll_empty);
	}
	
	private void bindListeners() {
		TransactionRecordClickListener listener = new TransactionRecordClickListener(this);
		backImage.setOnClickListener(listener);
		listView.setOnRefreshListener(new TransactionRecordRefreshListener(this));
		listView.setOnLastItemVisibleListener(new TransactionRecordLoadMoreListener(this));
	}

	private void initData() {
		account = SessionManager.getInstance().getUser();
		recordAdapter = new TransactionRecordAdapter(this);
		listView.setAdapter(recordAdapter);
		listView.postDelayed(new TransactionRecordRefreshRunnable(this), 100);
	}

	final void loadFirstPage() {
		hasMore = true;
		// A list id of 0 marks the first page; onResult checks getListId() == 0 to replace the
		// rows rather than append.
		GetAccountOpListHttpAction httpAction = new GetAccountOpListHttpAction(account, 0);
		httpAction.setListener(this);
		HttpRequester.getInstance().send(httpAction);
	}

	final void loadNextPage() {
		// The next page is keyed by the item id of the adapter's last row; with 20 rows that is
		// getItemId(19).
		GetAccountOpListHttpAction httpAction = new GetAccountOpListHttpAction(
				account, recordAdapter.getItemId(recordAdapter.getCount() - 1));
		httpAction.setListener(this);
		HttpRequester.getInstance().send(httpAction);
	}

	@Override
	public void onResult(Object result, AbsHttpAction httpAction) {
		// Stops the pull indicator before any other handling, whatever the action type.
		listView.onRefreshComplete();
		if (httpAction instanceof GetAccountOpListHttpAction) {
			GetAccountOpListHttpAction action = (GetAccountOpListHttpAction) httpAction;
			AccountDealListResult dealListResult = (AccountDealListResult) result;
			// An empty page leaves the existing rows untouched.
			if (dealListResult.deals.size() > 0) {
				if (action.getListId() == 0) {
					recordAdapter.setDataList(dealListResult.deals);	
				}
				else {
					recordAdapter.addDataList(dealListResult.deals);
				}
				recordAdapter.notifyDataSetChanged();
			}
			else {
				hasMore = false;
			}
			// Checked after merging, so an empty later page keeps the list visible. An empty first
			// page with no earlier rows shows the empty view.
			if (recordAdapter.getCount() == 0) {
				listView.setVisibility(View.INVISIBLE);
				emptyView.setVisibility(View.VISIBLE);
			}
			else {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onError(Object result, Throwable error) {
		// On failure only the indicator stops; rows and hasMore stay as they were.
		listView.onRefreshComplete();
	}

	@Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }
	  
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
