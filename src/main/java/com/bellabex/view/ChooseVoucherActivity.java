/*
 * Lets the user pick a voucher for a wash, or skip choosing one. onCreate reads the wash type and
 * any current voucher id from the launching Intent, builds the title bar and pull-to-refresh list,
 * then starts a load at once by calling the refresh listener directly. The voucher list result
 * arrives in onResult, which swaps in the new list, switches between the list and the empty
 * placeholder, and ends the refresh spinner. onError only ends the spinner, and skipping returns
 * RESULT_OK with a voucher id of -1.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.httpaction.NewGetVocherListAction;
import com.bellabex.car.model.NewVoucher;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.NewGetVoucherListResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券界面
 */
public class ChooseVoucherActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
	
	private PullToRefreshListView refreshListView;
	private VoucherListAdapter adapter;
	List<NewVoucher> vouchers;
	
	private List pendingVouchers;
	private List usedVouchers;

	UserAccount currentUser;

	private ImageView backButton;
	private ImageButton moreButton;
	private TextView titleView;

	private TextView skipView;
	private LinearLayout emptyContainer; // 列表为空的情况下,显示占位图片
	private View emptyView;

	int washType;
	long voucherId;

	private void initData() {
		Intent intent = getIntent();
		washType = intent.getIntExtra("wash_type", -1);
		// The id is read as an int extra and widened into the long field, with -1 when the extra
		// is absent.
		voucherId = intent.getIntExtra("voucher_id", -1);
		
		// finish() only requests the close and this method returns normally, so onCreate still
		// builds the views and starts the load when wash_type is missing or negative.
		if (washType < 0) {
			finish();
		}
		
		currentUser = SessionManager.getInstance().getUser();
		vouchers = new ArrayList();
		pendingVouchers = new ArrayList();
		usedVouchers = new ArrayList();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.title_return);
		backButton.setOnClickListener(this);
		moreButton = (ImageButton) findViewById(R.id.title_more);
		moreButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(R.string.choose_voucher);
		skipView = (TextView) findViewById(R.id.title_action);
		skipView.setText(R.string.skip_voucher);
		skipView.setVisibility(View.VISIBLE);
		skipView.setOnClickListener(this);
		// The placeholder is inflated with no parent and handed to the list as its empty view; it
		// is separate from emptyContainer, which onResult shows for an empty result.
		emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_view, null);
		emptyContainer = (LinearLayout) findViewById(R.id.empty_container);
		initListView();
	}

	private void initListView() {
		refreshListView = (PullToRefreshListView) this
				.findViewById(R.id.my_voucher_list);
		adapter = new VoucherListAdapter(this);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnItemClickListener(new VoucherItemClickListener(this));
		// Only pulling down from the top triggers a refresh; the list has no pull-up to load more.
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(new VoucherRefreshListener(this));
		refreshListView.setEmptyView(emptyView);
	}

	private void startRefresh() {
		// setRefreshing(true) only shows the spinner, and calling onRefresh on a new listener
		// starts the actual load, so the first load needs no pull gesture.
		refreshListView.setRefreshing(true);
		new VoucherRefreshListener(this).onRefresh(refreshListView);
	}

	/**
	 * 关闭当前Activity
	 */
	final void closeActivity() {
		finish();
		// An enter animation of 0 means the screen underneath appears without animation while this
		// one plays the vertical exit.
		overridePendingTransition(0, R.anim.vertical_finish_exit);
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		if(action instanceof NewGetVocherListAction) {
			NewGetVoucherListResult response = (NewGetVoucherListResult) result;
			// The field is replaced with the response's list rather than filled in place; a size
			// of zero shows emptyContainer and hides the list.
			vouchers = response.getVouchers();
			if (vouchers.size() <= 0) {
				emptyContainer.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.GONE);
			} else {
				emptyContainer.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
			refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onError(Object result, Throwable exception) {
		// On failure the previous list and empty state stay as they were, and only the spinner
		// started by startRefresh or a pull is stopped.
		refreshListView.onRefreshComplete();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		closeActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_return:
			closeActivity();
			break;

		case R.id.title_action:
			Intent intent = new Intent();
			// Skipping reports success with voucher_id -1, put as a long, meaning no voucher;
			// setResult is called before closeActivity so the result is set before the activity
			// finishes.
			intent.putExtra("voucher_id", -1L); 
			setResult(RESULT_OK, intent);
			closeActivity();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_voucher);
		initData();
		initViews();
		startRefresh();
	}
}
