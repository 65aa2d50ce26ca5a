/*
 * Shows one transaction in a two-page pager with a detail tab and a state tab, and offers a cancel
 * button while the transaction can still be cancelled. onCreate finds the views, attaches the
 * listeners, then reads the transaction id from the intent and starts loading. Loading is a chain
 * of requests that all return to doOnSuccess: the info request fills the detail page, sets the
 * cancel button and tells both transaction lists, then starts the flow request, whose result fills
 * the state page. A successful cancel request reloads the info, which runs the whole chain again.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.car.httpaction.GetTransactionFlowHttpAction;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.server.data.TransactionFlowResult;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.car.transaction.TransactionDetailFragment;
import com.bellabex.car.transaction.TransactionFragmentAdapter;
import com.bellabex.car.transaction.TransactionStateFragment;
import com.bellabex.car.transaction.list.CompletedTransactionFragment;
import com.bellabex.car.transaction.list.UncompletedTransactionFragment;
import com.bellabex.custom.view.ConfirmDialog;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;
import com.bellabex.server.data.TransactionState;

import org.apache.log4j.Logger;

public class NewTransactionDetailActivity extends BaseActivity implements HttpCallback {
	private static final Logger logger = Logger.getLogger(NewTransactionDetailActivity.class);
	
	/**
	 * Read from the "transactionid" extra, which defaults to -1, so a missing extra makes
	 * loadTransactionInfo send nothing.
	 */
	long transactionId;
	Button backButton;
	Button cancelButton;
	ViewGroup contentLayout;
	private RadioGroup tabGroup;
	ViewPager viewPager;
	RadioButton detailTab;
	RadioButton stateTab;
	private TransactionFragmentAdapter pagerAdapter;
	UserAccount user;
	private Transaction transaction;
	private TransactionDetailFragment detailFragment;
	private TransactionStateFragment stateFragment;
	ConfirmDialog confirmDialog;

	/**
	 * The button shows only while the state equals CREATE, so after a cancel and reload it hides
	 * once the server reports any other state.
	 */
	private void updateCancelButton(Transaction order) {
		if (order.getState().equals(TransactionState.CREATE)) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(R.string.cancel_transaction_text);
		} else {
			cancelButton.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		contentLayout = (ViewGroup) this.findViewById(R.id.activity_content_layout);
		backButton = (Button) this.findViewById(R.id.left_btn);
		cancelButton = (Button) this.findViewById(R.id.right_btn);
		// Hidden until a loaded transaction reports the CREATE state.
		cancelButton.setVisibility(View.GONE);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.my_trip_text);
		
		tabGroup = (RadioGroup) findViewById(R.id.tab_layout);
		detailTab = (RadioButton) findViewById(R.id.tab_transaction_detail);
		stateTab = (RadioButton) findViewById(R.id.tab_transaction_state);
		viewPager = (ViewPager) findViewById(R.id.transaction_pager_view);
		
		// Built once here and reused for every cancel prompt.
		confirmDialog = new ConfirmDialog(this, new CancelConfirmListener(this), "取消订单", "您确定要取消订单吗?订单取消后，不可恢复。", null, null);
	}
	
	private void bindListeners() {
		DetailClickListener l = new DetailClickListener(this);
		backButton.setOnClickListener(l);
		cancelButton.setOnClickListener(l);
		
		tabGroup.setOnCheckedChangeListener(new DetailTabCheckedListener(this));
		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
	}
	
	/**
	 * Must run after initViews because it uses viewPager, and the adapter is set before the load
	 * so the pages can be looked up when the response arrives.
	 */
	private void initData() {
		user = SessionManager.getInstance().getUser();
		pagerAdapter = new TransactionFragmentAdapter(this.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		transactionId = getIntent().getLongExtra("transactionid", -1);
		loadTransactionInfo();
	}
	
	/**
	 * Public so it can run again after a cancel; for an id of zero or less no request is sent and
	 * no callback follows.
	 */
	public void loadTransactionInfo() {
		if (transactionId > 0) {
			GetTransactionInfoHttpAction action = new GetTransactionInfoHttpAction(transactionId, user);
			action.setCallback(this);
			HttpRequestManager.getInstance().execute(action);
		}
	}
	
	@Override
	public void doOnFailure(Object instance, Throwable error) {
		// Only hides the progress; the pages keep whatever they showed before.
		dismissProgress();
	}

	@Override
	public void doOnSuccess(Object instance, AbsHttpAction action) {
		if (action instanceof GetTransactionInfoHttpAction) {
			transaction = ((TransactionResult) instance).transaction;
			// Page 1 is the detail page and page 0 the state page; getFragment can return null,
			// and then the data is not pushed to that page.
			detailFragment = (TransactionDetailFragment) pagerAdapter.getFragment(1);
			if (detailFragment != null && transaction != null) {
				detailFragment.setTransaction(transaction); 
			}
			// A null state ends the chain here, so the progress is dismissed now because the flow
			// branch that would dismiss it never runs.
			if (transaction.getState() == null) {
				dismissProgress();
				return;
			}
			updateCancelButton(transaction);
			// Both list screens are told of the new state so their rows match this screen.
			CompletedTransactionFragment.onTransactionUpdated(transaction);
			UncompletedTransactionFragment.onTransactionUpdated(transaction);
			// The flow request needs the transaction just loaded, so it can only start after the
			// info response.
			GetTransactionFlowHttpAction flowAction = new GetTransactionFlowHttpAction(user, transaction);
			flowAction.setCallback(this);
			HttpRequestManager.getInstance().execute(flowAction);
		}
		
		if (action instanceof GetTransactionFlowHttpAction) {
			// The progress is dismissed only at the end of the chain, when the flow arrives.
			dismissProgress();
			TransactionFlowResult result = (TransactionFlowResult) instance;
			stateFragment = (TransactionStateFragment) pagerAdapter.getFragment(0);
			if (stateFragment != null && transaction != null) {
				stateFragment.setTransaction(transaction, result.flows); 
			}
		}
		
		if (action instanceof CancelTransactionHttpAction) {
			// After a cancel, reloading refreshes both pages and hides the cancel button if the
			// state has changed.
			loadTransactionInfo();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_transaction_detail);
		// The order matters: listeners need the views, and initData needs the pager and starts the
		// network load.
		initViews();
		bindListeners();
		initData();
	}
}
