/*
 * Lets the user top up their account balance by choosing 100, 200, 500 or a typed amount, choosing
 * Alipay or WeChat Pay, and accepting the service agreement. Clicks only record the choice in
 * payAmount, payType and customAmountSelected, and submitPayment checks them before it asks the
 * server for that method's payment config through a callback object of its own. Balance queries
 * return to doOnSuccess, which updates the shown balance and, when a caller passed an amount, ends
 * the screen with a positive result. A failed balance query is retried through the handler with a
 * growing delay. The activity also listens for WeChat payment results and for the result of a
 * started activity, and both of these refresh the balance.
 */
package com.bellabex.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.httpaction.GetRechargeActivityListHttpAction;
import com.bellabex.car.httpaction.GetTaobaoConfigHttpAction;
import com.bellabex.car.httpaction.GetWeiXingConfigHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.PayOrderType;
import com.bellabex.car.model.RechargeHistory;
import com.bellabex.car.server.data.RechargeActivityResult;
import com.bellabex.car.wxapi.WXPayEntryActivity;
import com.bellabex.car.wxapi.WxPayListener;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;
import com.bellabex.util.DateFormatter;
import com.bellabex.util.ToastUtil;
import com.bellabex.util.alipay.PaySigner;
import com.bellabex.util.wxpay.PayCallback;
import com.bellabex.util.wxpay.WxPayApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public class RechargeActivityNew extends BaseActivity implements View.OnClickListener, PayCallback,
		WxPayListener, HttpCallback {
	/**
	 * Intent extra key holding a preset amount as an int; a value above 0 fills the custom field.
	 */
	public static String EXTRA_MONEY = "money";
	/**
	 * Result extra that is set to true when the screen finishes after a confirmed recharge.
	 */
	public static String EXTRA_RECHARGE_RESULT = "recharge_result";

	private Button backButton;
	private TextView titleView;
	private Button rightButton;
	
	private TextView amount100;
	private TextView amount200;
	private TextView amount500;
	EditText customAmount;
	/**
	 * When true, the real amount is parsed from customAmount only at submit time, so edits made
	 * after selecting the field still count.
	 */
	boolean customAmountSelected = false;
	
	private ImageView alipayIcon;
	private ImageView wxPayIcon;
	
	private Button submitButton;
	
	TextView balanceText;
	private TextView activityText;
	private FrameLayout activityLayout;
	
	private CheckBox agreementCheck;
	private TextView agreementText;
	/**
	 * Starts true, so submitting is blocked only once it has been set to false.
	 */
	boolean agreed = true;
	
	UserAccount user;
	
	PayResultHandler handler;
	private RechargeHistory rechargeActivity;
	
	/**
	 * Counts balance retries; doOnSuccess stops after five and shows a toast instead.
	 */
	private int retryCount = 0;
	
	 WxPayApi wxPayApi;
	 PaySigner alipayApi;
	
	/**
	 * -1 means no method chosen, 0 is Alipay and 1 is WeChat Pay, as set by the icon clicks.
	 */
	private int payType = -1;
	/**
	 * -1 means no amount chosen; a custom selection sets it to 0 until submitPayment parses the
	 * field.
	 */
	float payAmount = -1f;
	/**
	 * Set only when the caller passed a positive preset amount; it makes a successful balance
	 * query close the screen.
	 */
	private boolean finishOnSuccess;

	/**
	 * True only when the end date is at or after the present moment; null info or a null end date
	 * gives false, so a campaign whose end date has passed is not shown.
	 */
	private boolean isActivityValid(RechargeHistory info) {
		if (info != null && info.getEndDate() != null) {
			Date now = new Date();
			long nowlong = now.getTime();
			long ll = info.getEndDate().getTime();
			if (ll >= nowlong) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Clears the highlight from all four amount choices so that onClick can highlight exactly one.
	 */
	final void resetAmountBackgrounds() {
		amount100.setBackgroundResource(R.drawable.shape_unselected_pay_background);
		amount200.setBackgroundResource(R.drawable.shape_unselected_pay_background);
		amount500.setBackgroundResource(R.drawable.shape_unselected_pay_background);
		customAmount.setBackgroundResource(R.drawable.shape_unselected_pay_background);
	}
	
	private void resetPayTypeIcons() {
		alipayIcon.setImageResource(R.drawable.check_unselect);
		wxPayIcon.setImageResource(R.drawable.check_unselect);
	}
	
	/**
	 * The reply arrives in doOnSuccess, whose balance branch handles the retries and the
	 * finish-on-success case.
	 */
	final void refreshBalance() {
		GetAccountBalanceHttpAction action = new GetAccountBalanceHttpAction(user);
		action.setCallback(this);
		HttpRequestManager.getInstance().execute(action);
	}
	
	private void initViews() {
		backButton = (Button) this.findViewById(R.id.left_btn);
		titleView = (TextView) this.findViewById(R.id.title_text);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		
		amount100 = (TextView) this.findViewById(R.id.recharge_amount_100);
		amount200 = (TextView) this.findViewById(R.id.recharge_amount_200);
		amount500 = (TextView) this.findViewById(R.id.recharge_amount_500);
		customAmount = (EditText) this.findViewById(R.id.recharge_amount_custom_edit);
		
		alipayIcon = (ImageView) this.findViewById(R.id.icon_alipay);
		wxPayIcon = (ImageView) this.findViewById(R.id.icon_wxpay);
		
		submitButton = (Button) this.findViewById(R.id.submit_button);
		
		balanceText = (TextView) this.findViewById(R.id.recharge_balance_text);
		activityText = (TextView) this.findViewById(R.id.recharge_activity_text);
		activityLayout = (FrameLayout) this.findViewById(R.id.recharge_activity_layout);
		agreementCheck = (CheckBox) this.findViewById(R.id.recharge_agreement_check);
		agreementText = (TextView) this.findViewById(R.id.recharge_agreement_text);
		
		// Clearing the focus keeps the custom field from looking selected when the screen opens.
		customAmount.clearFocus();
	}
	
	
	private void initData() {
		titleView.setText(R.string.recharge_text);
		rightButton.setText(R.string.my_transactions);
		user = SessionManager.getInstance().getUser();
		if (user != null && user.getBalance() != null) {
			// The int cast drops the fraction, so a balance of 12.8 shows as ￥12.
			balanceText.setText("￥" + (int)user.getBalance().getAmount());
		}
		
		handler = new PayResultHandler(this);
		GetRechargeActivityListHttpAction action = new GetRechargeActivityListHttpAction(user);
		action.setCallback(this);
		HttpRequestManager.getInstance().execute(action);
		
		// Registers this activity to receive WeChat payment results through WxPayListener.
		WXPayEntryActivity.setListener(this);
		
		// an amount passed in by the caller means the screen closes once the recharge is confirmed
		int recharge = getIntent().getIntExtra(EXTRA_MONEY, -1);
		// The screen closes after a confirmed recharge only when a positive amount was passed in.
		if (recharge > 0) {
			customAmount.setText(recharge + "");
			finishOnSuccess = true;
		}
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		amount100.setOnClickListener(this);
		amount200.setOnClickListener(this);
		amount500.setOnClickListener(this);
		customAmount.setOnClickListener(this);
		
		alipayIcon.setOnClickListener(this);
		wxPayIcon.setOnClickListener(this);
		
		submitButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		agreementText.setOnClickListener(this);
		
		customAmount.setOnFocusChangeListener(new AmountFocusListener(this));
		agreementCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}

	/**
	 * The checks run in a fixed order (agreement, then amount, then method), and the first one
	 * that fails shows its toast and stops. For example, with the custom field selected and "abc"
	 * typed, the parse fails, a warning toast appears and no progress or request starts.
	 */
	private void submitPayment() {
		if (!agreed) {
			ToastUtil.show("请同意服务协议", this);
		} else if (payAmount == -1f && !customAmountSelected) {
			ToastUtil.show("请选择支付金额", this);
		} else if (payType == -1) {
			ToastUtil.show("请选择支付方式", this);
		} else if (payType == 0) {
			if (customAmountSelected) {
				String amountString = customAmount.getText().toString();
				try {
					if (amountString.length() < 1) {
						ToastUtil.show(R.string.pay_amount_warning, this);
						return;
					}
					payAmount = Float.parseFloat(amountString);
				} catch (Exception e) {
					ToastUtil.show(R.string.pay_amount_warning, this);
					return;
				}
			}
			showProgress();
			GetTaobaoConfigHttpAction action = new GetTaobaoConfigHttpAction(SessionManager.getInstance().getUser());
			// The config reply goes to TaobaoConfigCallback rather than to this activity's
			// doOnSuccess.
			action.setCallback(new TaobaoConfigCallback(this));
			HttpRequestManager.getInstance().execute(action);
		} else if (payType == 1) {
			if (customAmountSelected) {
				String amountString = customAmount.getText().toString();
				if (amountString.length() < 1) {
					ToastUtil.show(R.string.pay_amount_warning, this);
					return;
				}
				try {
					payAmount = Float.parseFloat(amountString);
				} catch (NumberFormatException e) {
					ToastUtil.show(R.string.pay_amount_warning, this);
					return;
				}
			}
			// The WeChat API is created on first use and then reused; support is checked before
			// showProgress, so an unsupported device never sees a progress indicator.
			if (wxPayApi == null) {
				wxPayApi = new WxPayApi(this);
				wxPayApi.setCallback(this);
			}
			if (!wxPayApi.isSupported()) {
				ToastUtil.show(R.string.wx_pay_not_supported_text, this);
				return;
			}
			showProgress();
			GetWeiXingConfigHttpAction action = new GetWeiXingConfigHttpAction(user);
			action.setCallback(new WeixinConfigCallback(this));
			HttpRequestManager.getInstance().execute(action);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_recharge_new);
		initViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 with a true "pay_result" extra triggers a balance refresh.
		if (resultCode == 100 && data != null) {
			if (data.getBooleanExtra("pay_result", false)) 
				refreshBalance();
		}
	}

	@Override
	public void onPayFinished() {
		dismissProgress();
	}

	@Override
	public void onPaySuccess() {
		refreshBalance();
	}
	
	@Override
	public void onClick(View v) {
		// Amount clicks set payAmount and clear customAmountSelected, and icon clicks set payType;
		// nothing is validated until the submit button is pressed.
		switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			case R.id.right_btn:
				startActivity(new Intent(this, TransactionRecordActivity.class));
				break;
			case R.id.recharge_amount_100:
				resetAmountBackgrounds();
				v.setBackgroundResource(R.drawable.shape_selected_pay_background);
				customAmount.clearFocus();
				payAmount = 100f;
				customAmountSelected = false;
				break;
			case R.id.recharge_amount_200:
				resetAmountBackgrounds();
				v.setBackgroundResource(R.drawable.shape_selected_pay_background);
				customAmount.clearFocus();
				payAmount = 200f;
				customAmountSelected = false;
				break;
			case R.id.recharge_amount_500:
				resetAmountBackgrounds();
				v.setBackgroundResource(R.drawable.shape_selected_pay_background);
				customAmount.clearFocus();
				payAmount = 500f;
				customAmountSelected = false;
				break;
			case R.id.recharge_amount_custom_edit:
				resetAmountBackgrounds();
				v.setBackgroundResource(R.drawable.shape_selected_pay_background);
				customAmountSelected = true;
				// 0 marks that a custom amount is selected, and submitPayment replaces it with the
				// parsed value.
				payAmount = 0f;
				break;
			case R.id.icon_alipay:
				resetPayTypeIcons();
				((ImageView)v).setImageResource(R.drawable.check_select);
				payType = 0;
				break;
			case R.id.icon_wxpay:
				resetPayTypeIcons();
				((ImageView)v).setImageResource(R.drawable.check_select);
				payType = 1;
				break;
			case R.id.submit_button:
				submitPayment();
				break;
			case R.id.recharge_agreement_text:
				Intent intent = new Intent(this, SimpleWebViewActivity.class);
				intent.putExtra("title", getString(R.string.recharge_agreement_title_text));
				intent.putExtra("url", "http://www.washservice.example/introduce/protocol_recharge.html");
				this.startActivity(intent);
				break;
			default:
			
		}
	}

	@Override
	public void doOnFailure(Object instance, Throwable error) {

	}

	@Override
	public void doOnSuccess(Object instance, AbsHttpAction action) {
		// The campaign reply is matched by its result type and the balance reply by its action
		// type.
		if (instance instanceof RechargeActivityResult) {
			rechargeActivity = ((RechargeActivityResult)instance).rechargeActivity;
			showActivityInfo();
		} else if (action instanceof GetAccountBalanceHttpAction) {
			GetAccountBalanceHttpAction bAction = (GetAccountBalanceHttpAction) action;
			boolean isSuccess = bAction.isSuccess();
			// Success hides the progress left over from submitting, updates the text from the
			// session user and, if a preset amount was given, returns RESULT_OK to the caller.
			if (isSuccess) {
				dismissProgress();
				if (user != null && user.getBalance() != null) {
					balanceText.setText("￥" + (int)user.getBalance().getAmount());
				}
				if (finishOnSuccess) {
					Intent recharge = new Intent();
					recharge.putExtra(EXTRA_RECHARGE_RESULT, true);
					setResult(Activity.RESULT_OK, recharge);
					finish();
				}
			} else {
				// query the balance again, waiting one second longer on each try
				if (retryCount < 5) {
					// The delay grows with each try: retryCount 0 waits 1000 ms and retryCount 4
					// waits 5000 ms, so the five retries together wait 15 seconds.
					handler.postDelayed(new RetryRunnable(this), (1 + retryCount) * 1000);
					retryCount++;
				} else {
					ToastUtil.show("支付回调失败", this);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This query uses its own callback, so it does not enter the retry or finish logic in
		// doOnSuccess.
		if (user != null) {
			GetAccountBalanceHttpAction action = new GetAccountBalanceHttpAction(user);
			action.setCallback(new OnResumeBalanceCallback(this));
			HttpRequestManager.getInstance().execute(action);
		}
	}
	
	private void showActivityInfo() {
		// Only a campaign that has not ended is shown, as "title(validity text + end date)";
		// otherwise the layout is left untouched.
		if (isActivityValid(rechargeActivity)) {
			activityLayout.setVisibility(View.VISIBLE);
			String preTitle = getString(R.string.actvities_validate_time_text);
			String validText = preTitle + DateFormatter.format(rechargeActivity.getEndDate());
			String activityTitle = rechargeActivity.getFirstItemTitle();
			activityText.setText(activityTitle + "(" + validText + ")");
		}
	}
	
	public void startPolling() {
		// Polling runs on a new background thread, not on the UI thread.
		PollingRunnable pollingTask = new PollingRunnable(this);
		new Thread(pollingTask).start();
	}
	
	public void startAlipayPay(float payAmount) {
		// Does nothing while alipayApi is null.
		if (alipayApi != null) {
			// The amount is formatted with two decimals, so 100f becomes "100.00".
			String orderInfo = alipayApi.buildOrderInfo("DD洗车", PayOrderType.RECHARGE.getDesc(), String.format("%.2f", payAmount), PayOrderType.RECHARGE.getAlipayRechargeOutTradeNo(user.getMobileno()));
			String sign = alipayApi.sign(orderInfo);
	        try {
				// The signature is URL-encoded as UTF-8 before it goes inside the quotes; if
				// encoding fails, the unencoded signature is used.
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	        // Builds the payment string as orderInfo&sign="<encoded signature>"&<sign type>.
	        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + alipayApi.getSignType();
			AlipayPayRunnable alipayPayTask = new AlipayPayRunnable(this, payInfo);
			// The payment task runs on its own thread, off the UI thread.
			new Thread(alipayPayTask).start();
		}
	}
}
