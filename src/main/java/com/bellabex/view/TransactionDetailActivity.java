/*
 * Shows one order's details and lets the user pay, cancel, rate or retry it. loadTransaction reads
 * the id from the intent and sends a GetTransactionInfoHttpAction with this activity as listener.
 * onResult dispatches on the action's class, updates the held transaction locally and calls
 * updateView. updateView turns the transaction's numeric state, paid flag and rating into
 * visibility for the groups and buttons. onPayResult feeds successful payments back through the
 * same path. The click listeners and the cancel dialog are built with this activity, and the two
 * ViewStubs are inflated lazily the first time a rating or an evaluate button is needed.
 */
package com.bellabex.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.httpaction.RenewTransactionHttpAction;
import com.bellabex.car.httpaction.ReviewTransactionHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.transaction.PaymentPopupWindow;
import com.bellabex.car.transaction.PayResultCallback;
import com.bellabex.car.transaction.TransactionManager;
import com.bellabex.car.transaction.TransactionRatingDialog;
import com.bellabex.custom.view.MessagePopupWindow;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.TransactionState;
import com.bellabex.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.apache.log4j.Logger;

public class TransactionDetailActivity extends BaseActivity implements
		PayResultCallback, ResultCallback {
	
	static final Logger logger = Logger.getLogger(TransactionDetailActivity.class);

	/* Data objects */
	UserAccount currentUser;
	/**
	 * Holds -1 when the intent has no "transactionid" extra, and that value is still sent to the
	 * server.
	 */
	long transactionId;
	/**
	 * Stays null until the first info result arrives, and updateView skips every
	 * transaction-dependent view while it is null.
	 */
	Transaction transaction;
	TransactionRatingDialog transactionOperator;
	PaymentPopupWindow transactionHelper;
	MessagePopupWindow cancelDialog;

	/* header views */
	View headerView;
	Button reviewButton;
	Button cancelButton;
	private TextView moneyText;
	Button payButton;
	Button retryButton;
	private TextView userNameText;
	private TextView accountText;
	private TextView carText;
	private TextView addressText;
	private TextView remarkText;
	ViewGroup detailGroup;
	private ViewGroup staffGroup;
	private TextView staffNameText;
	TextView staffTeleText;
	private TextView orderIdText;
	private TextView dateText;
	private ViewGroup infoGroup;
	
	/* complete views */
	private ViewStub reviewStub;
	private ViewStub completeStub;
	private RatingBar ratingBar;
	private Button appraiseButton;
	private ViewGroup cleanInnerGroup;
	ViewGroup servicingGroup;
	ViewGroup completeGroup;
	private ViewGroup appraiseHintGroup;
	private ViewGroup appraiseGroup;

	private CheckBox cleanCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transactiondetail);
		// Views must be looked up before bindListeners attaches listeners to these fields, and the
		// request goes out last so the callback finds the views ready.
		initViews();
		bindListeners();
		loadTransaction();
	}

	private void initViews() {
		headerView = findViewById(R.id.headergroup);
		reviewButton = (Button) findViewById(R.id.btn_spread);
		cancelButton = (Button) findViewById(R.id.btn_more);
		// The header's generic right-hand button is reused as the cancel button and stays hidden
		// until updateView sees the CREATE state.
		cancelButton.setText(R.string.cancel);
		cancelButton.setVisibility(View.GONE);

		((TextView) findViewById(R.id.page_title))
				.setText(R.string.title_transactiondetail);

		moneyText = (TextView) findViewById(R.id.price);
		payButton = (Button) findViewById(R.id.btn_pay);
		retryButton = (Button) findViewById(R.id.btn_retry);

		userNameText = (TextView) findViewById(R.id.name);
		accountText = (TextView) findViewById(R.id.account);
		carText = (TextView) findViewById(R.id.car_info);
		addressText = (TextView) findViewById(R.id.address);
		remarkText = (TextView) findViewById(R.id.remark);
		cleanInnerGroup = (ViewGroup) findViewById(R.id.clean_innergroup);
		staffGroup = (ViewGroup) findViewById(R.id.staff_group);
		staffNameText = (TextView) findViewById(R.id.staff_name);
		staffTeleText = (TextView) findViewById(R.id.staff_telephone);
		detailGroup = (ViewGroup) findViewById(R.id.detail_group);
		orderIdText = (TextView) findViewById(R.id.order_id);
		dateText = (TextView) findViewById(R.id.date);
		infoGroup = (ViewGroup) findViewById(R.id.info);
		
		reviewStub = (ViewStub) findViewById(R.id.viewstub_review);
		completeStub = (ViewStub) findViewById(R.id.viewstub_complete);
		servicingGroup = (ViewGroup) findViewById(R.id.servicing_group);
		completeGroup = (ViewGroup) findViewById(R.id.complete_group);
		cleanCheckBox = (CheckBox) findViewById(R.id.cb_cleancar);
		
		// The confirmation popup is built once here and reused for every cancel attempt.
		cancelDialog = new MessagePopupWindow(this, new CancelTransactionDialogListener(this),
				null, "您确定要取消订单吗?", null, null);
	}
	
	private void bindListeners() {
		TransactionDetailClickListener2 listener = new TransactionDetailClickListener2(this);
		reviewButton.setOnClickListener(listener);
		payButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		retryButton.setOnClickListener(listener);
		staffTeleText.setOnClickListener(listener);
		servicingGroup.setOnClickListener(listener);
		completeGroup.setOnClickListener(listener);
		detailGroup.setOnClickListener(listener);
	}

	private void loadTransaction() {
		currentUser = SessionManager.getInstance().getUser();
		// The loading indicator shown here is hidden in onResult or onError.
		showLoading();
		transactionId = getIntent().getLongExtra("transactionid", -1);
		GetTransactionInfoHttpAction httpAction = new GetTransactionInfoHttpAction(
				transactionId, currentUser);
		httpAction.setListener(this);
		HttpRequester.getInstance().send(httpAction);
	}

	@Override
	public void onResult(Object result, AbsHttpAction httpAction) {
		// One callback serves every request this screen sends, so the action's class decides what
		// the result means.
		if (httpAction instanceof GetTransactionInfoHttpAction) {
			this.transaction = ((TransactionResult) result).transaction;
			// Puts the fetched copy into the shared TransactionManager before drawing it.
			TransactionManager.getInstance().updateTransaction(transaction);
			updateView();
		}
		else if (httpAction instanceof CancelTransactionHttpAction) {
			// The cancelled state is set locally instead of reloading, because the screen is
			// closed right afterwards.
			this.transaction.setState(TransactionState.CANCEL);
			updateView();
			finish();
			ToastUtil.showToast(R.string.cancel_success, this);
		}
		else if (httpAction instanceof ReviewTransactionHttpAction) {
			// The rating level and remark come from the request object that was sent, not from the
			// server's result, so the view shows exactly what the user submitted.
			ReviewTransactionHttpAction reviewTransactionhttp = (ReviewTransactionHttpAction) httpAction;
			this.transaction.setApprise(reviewTransactionhttp.getLevel());
			this.transaction.setRemark(reviewTransactionhttp.getRemark());
			this.transaction.setState(TransactionState.APPRAISED);
			updateView();
		}
		else if (httpAction instanceof RenewTransactionHttpAction) {	
			ToastUtil.showToast(R.string.retry_success, this);
			finish();
		}
		// Runs for every action type, including ones that match no branch.
		hideLoading();
	}

	@Override
	public void onError(Object result, Throwable error) {
		// A failed request only clears the loading indicator and leaves the current view
		// unchanged.
		hideLoading();
	}

	@Override
	public void onPayResult(boolean success) {
		// An unsuccessful payment changes nothing.
		if (success) {
			transaction.setPayed(true);
			updateView();
		}
	}
	
	public void updateView() {
		// The account name and mobile number are filled even before the transaction has loaded.
		if (currentUser != null) {
			userNameText.setText(currentUser.getEntity().getName());
			accountText.setText(currentUser.getMobileno());
		}
		if (transaction != null) {
			infoGroup.setVisibility(View.VISIBLE);
			carText.setText(transaction.getCarShowString());
			addressText.setText(transaction.getAddress());
			remarkText.setText(transaction.getRemark());
			if (transaction.getWhetherCleanInner()) {
				cleanInnerGroup.setVisibility(View.VISIBLE);
			} else {
				cleanInnerGroup.setVisibility(View.GONE);
			}
			if (transaction.getStaffName() != null
					&& transaction.getStaffName().length() > 0) {
				staffGroup.setVisibility(View.VISIBLE);
				staffNameText.setText(transaction.getStaffName());
				staffTeleText.setText(transaction.getStaffTele());
				staffTeleText.setVisibility(View.VISIBLE);
			} else {
				staffGroup.setVisibility(View.GONE);
			}
			orderIdText.setText(transaction.getOrderId());
			dateText.setText(transaction.getShowDateString());
			moneyText.setText(transaction.getShowMoney());
			// Unpaid orders that are still active show the amount in red. Paid, cancelled or
			// failed orders show it in gray.
			if (!transaction.isPayed()
					&& !transaction.isCancelOrFailure()) {
				moneyText.setTextColor(getResources().getColor(
						R.color.textcolor_red));
			} else {
				moneyText.setTextColor(getResources().getColor(
						R.color.textcolor_gray));
			}
			/* Servicing and complete groups */
			if (transaction.getState().getState() >= TransactionState.SERVICING
					.getState()) {
				// States compare by their numeric order, so the servicing group stays visible for
				// SERVICING and for every later state, including COMPLETE.
				servicingGroup.setVisibility(View.VISIBLE);
			} else {
				servicingGroup.setVisibility(View.GONE);
			}
			if (transaction.getState().getState() >= TransactionState.COMPLETE
					.getState()) {
				completeGroup.setVisibility(View.VISIBLE);
			} else {
				completeGroup.setVisibility(View.GONE);
			}
			// Cancelling is offered only while the order is in the CREATE state.
			if (transaction.getState() == TransactionState.CREATE) {
				cancelButton.setVisibility(View.VISIBLE);
			} else {
				cancelButton.setVisibility(View.GONE);
			}
			if (transaction.getWhetherCleanInner()) {
				cleanCheckBox.setChecked(true);
			} else {
				cleanCheckBox.setChecked(false);
			}
			// The checkbox only mirrors the inner-cleaning flag and cannot be toggled.
			cleanCheckBox.setClickable(false);
			/* Payment view */
			if (transaction.isPayed()) {
				/* If paid, show the rating or the evaluate button. */
				payButton.setVisibility(View.GONE);
				// A rating above zero means the order was already rated. The appraiseGroup null
				// check makes the review stub inflate only once, and an evaluate hint shown
				// earlier is hidden.
				if (transaction.getApprise() > 0) {
					if (appraiseGroup == null) {
						appraiseGroup = (ViewGroup) reviewStub.inflate();
						ratingBar = (RatingBar) findViewById(R.id.rb_rating);
					}
					if (appraiseHintGroup != null) {
						appraiseHintGroup.setVisibility(View.GONE);
					}
					ratingBar.setProgress(transaction.getApprise());
				} else {
					// The evaluate button is offered only for COMPLETE orders with no rating yet,
					// and only while no rating bar has been inflated.
					if (transaction.getState().equals(TransactionState.COMPLETE)) {
						if (ratingBar == null) {
							appraiseHintGroup = (ViewGroup) completeStub.inflate();
							appraiseButton = (Button) findViewById(R.id.btn_evaluate);
							appraiseButton.setOnClickListener(new TransactionCarDialogClickListener(this));
						}
					}
				}
			} else {
				// Payment is offered for unpaid orders whose state lies between DISTRIBUTED and
				// COMPLETE inclusive.
				if (transaction.getState().getState() >= TransactionState.DISTRIBUTED
						.getState()
						&& transaction.getState().getState() <= TransactionState.COMPLETE
								.getState() && !transaction.isPayed()) {
					payButton.setVisibility(View.VISIBLE);
				} else {
					payButton.setVisibility(View.GONE);
				}
			}
			/* Retry view */
			if (transaction.getState().getState() == TransactionState.FAILURE
					.getState()) {
				// Retrying is offered only in the FAILURE state.
				retryButton.setVisibility(View.VISIBLE);
			} else {
				retryButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // The analytics session calls are paired between onResume and onPause.
	    MobclickAgent.onResume(this);
	}
	  
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
