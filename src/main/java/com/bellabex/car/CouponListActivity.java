/*
 * Shows a pull-to-refresh list backed by a TransactionRecordAdapter and reacts to HTTP results.
 * onCreate sets the layout, finds the views, and attaches the back, refresh and last-item
 * listeners. It then takes the session user and attaches the adapter. Both HTTP callbacks end the
 * refresh indicator, whatever the outcome.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.transactionrecord.TransactionRecordAdapter;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpActionListener;

public class CouponListActivity extends BaseActivity implements
		HttpActionListener {
	Button backButton;
	private Button rightButton;
	PullToRefreshListView listView;
	private TransactionRecordAdapter recordAdapter;
	private UserAccount dataModel;

	private void initViews() {
		backButton = (Button) findViewById(R.id.button1);
		rightButton = (Button) findViewById(R.id.button2);
		// Hidden but still laid out, so the title bar keeps its spacing; it still gets the click
		// listener below.
		rightButton.setVisibility(View.INVISIBLE);
		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(R.string.coupon_my_coupon);
		listView = (PullToRefreshListView) findViewById(R.id.coupon_list_view);
	}

	private void setListeners() {
		CouponButtonListener buttonListener = new CouponButtonListener(this);
		backButton.setOnClickListener(buttonListener);
		rightButton.setOnClickListener(buttonListener);
		listView.setOnRefreshListener(new CouponRefreshListener(this));
		listView.setOnLastItemVisibleListener(new CouponLastItemListener(this));
	}

	private void initData() {
		dataModel = SessionManager.getInstance().getUser();
		recordAdapter = new TransactionRecordAdapter(this);
		listView.setAdapter(recordAdapter);
		// Starts the first load 100 ms later on the list's UI thread, after onCreate has returned
		// and the adapter is attached.
		listView.postDelayed(new LoadCouponsRunnable(this), 100);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_list);
		initViews();
		setListeners();
		initData();
	}

	final void refreshData() {
	}

	@Override
	public void doOnFailure(Object arg0, Throwable arg1) {
		// Stops the refresh spinner on failure too; otherwise the list would stay in its
		// refreshing state.
		listView.onRefreshComplete();
	}

	@Override
	public void doOnSuccess(Object arg0, AbsHttpAction arg1) {
		listView.onRefreshComplete();
	}
}
