/*
 * Shows the user's transactions as two tabs, uncompleted and completed, over a ViewPager whose
 * pages come from a TransactionFragmentAdapter. Tab checks and page swipes go to separate listener
 * classes that are given this activity. During onCreate, setupPager installs the adapter and then
 * sends one transaction-list request. That request's result only decides whether the content
 * layout or the empty layout is visible. The listed transactions are not passed to the pager here.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.GetTransactionListHttpAction;
import com.bellabex.car.server.data.TransactionListResult;
import com.bellabex.car.transaction.list.TransactionFragmentAdapter;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;

public class MyTransactionActivity extends BaseActivity implements HttpCallback {
	private LinearLayout contentLayout;
	private LinearLayout emptyLayout;
	private RadioGroup tabGroup;
	RadioButton uncompletedTab;
	RadioButton completedTab;
	ViewPager viewPager;
	TransactionFragmentAdapter pagerAdapter;

	private Button backButton;
	private Button rightButton; 
	private TextView titleView;

	private void requestTransactions() {
		// Asks for the session user's transactions with the fixed arguments 0, 0 and false. The
		// response arrives in doOnSuccess or doOnFailure.
		GetTransactionListHttpAction action = new GetTransactionListHttpAction(SessionManager.getInstance().getUser(), 0, 0, false);
		action.setCallback(this);
		HttpRequestManager.getInstance().execute(action);
	}

	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.tab_layout);
		uncompletedTab = (RadioButton) findViewById(R.id.tab_uncompleted_transaction);
		completedTab = (RadioButton) findViewById(R.id.tab_completed_transaction);
		viewPager = (ViewPager) findViewById(R.id.transaction_pager_view);
		backButton = (Button) this.findViewById(R.id.left_btn);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		titleView = (TextView) findViewById(R.id.title_text);
		contentLayout = (LinearLayout) this.findViewById(R.id.activity_content_layout);
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_content_layout);
	}

	/**
	 * Besides wiring the listeners, this hides the right header button and sets the title. So the
	 * header setup depends on initViews having already run.
	 */
	private void bindListeners() {
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		rightButton.setVisibility(View.GONE);
		titleView.setText(getResources().getString(R.string.my_transaction_text));
	}
	
	private void setupPager() {
		// Uses the support fragment manager, so the pages are support-library fragments.
		pagerAdapter = new TransactionFragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		requestTransactions();
	}

	@Override
	public void doOnFailure(Object instance, Throwable error) {

	}

	@Override
	public void doOnSuccess(Object instance, AbsHttpAction action) {
		if (action instanceof GetTransactionListHttpAction) {
			TransactionListResult result = (TransactionListResult) instance;
			// Any non-empty result shows the content. For example, 3 transactions show the pager
			// and 0 shows the empty layout.
			if (result.transactions.size() > 0) {
				contentLayout.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			} else {
				contentLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_transactions);
		initViews();
		bindListeners();
		setupPager();
	}
}
