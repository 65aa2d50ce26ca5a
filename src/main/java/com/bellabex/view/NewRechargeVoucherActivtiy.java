/*
 * Shows the voucher cards on sale with the account balance, and runs payment for a chosen card.
 * initViews loads the card list and each resume loads the balance; every HTTP reply returns to
 * onResult, which branches on the action class. Tapping a row stores its flag and price and asks
 * for card detail, and that reply opens the pay dialog. Choosing option "20" (WeixinPayFlow) or
 * "10" (TaobaoPayFlow) and confirming builds a VoucherRechargeBehavior, which then calls
 * payVoucher for flag "1" or saveRemarks for flag "2". The completion callbacks onStart and
 * getLastNotAppraiseTid close the pay dialog and open a completion dialog, whose confirm button
 * acts on sourceFlag.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.adapter.NewRechargeVoucherAdapter;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.httpaction.GetCartIndexAction;
import com.bellabex.car.httpaction.GetVoucherCardDetailAction;
import com.bellabex.car.httpaction.VoucharCreatePayAction;
import com.bellabex.car.model.AbstractPricedItem;
import com.bellabex.car.model.BehaviorListener;
import com.bellabex.car.model.NewRechargeVoucherModles;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.VoucherCard;
import com.bellabex.car.model.VoucherRechargeBehavior;
import com.bellabex.car.model.payment.BasePayFlow;
import com.bellabex.car.model.payment.PayFlowListener;
import com.bellabex.car.model.payment.TaobaoPayFlow;
import com.bellabex.car.model.payment.WeixinPayFlow;
import com.bellabex.car.server.data.NewRechargeVoucherResult;
import com.bellabex.car.server.data.NewVoucherCardResult;
import com.bellabex.car.server.data.VoucherCreatePayResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.AccountBalanceResult;

/**
 * 充值洗车券
 * 
 */
public class NewRechargeVoucherActivtiy extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, PayFlowListener,
		BehaviorListener, ResultCallback {

	private ImageView backButton;
	private TextView balanceText;
	private TextView rechargeButton;

	private PullToRefreshListView listView;
	private NewRechargeVoucherAdapter adapter;
	private UserAccount user;

	/**
	 * Holds whichever dialog was shown last; showPayDialog and showConfirmDialog both overwrite
	 * it, so each dismiss closes only the most recent one.
	 */
	private Dialog dialog;
	private View dialogView;

	private ImageView dialogCloseButton; // 橙色框 叉叉
	private LinearLayout payOption20View; // 微信支付条目
	private LinearLayout payOption10View; // 支付宝支付条目
	private Button confirmPayButton; // 橙色框 确定按钮
	private TextView dialogMessage;// 橙色框 支付提示信息

	/**
	 * Taken from the "flag_intent" extra, defaulting to 0. On the completion dialog's confirm, 0
	 * opens VoucherActivity through startAfterLogin, 1 finishes this screen, and any other value
	 * only closes the dialog.
	 */
	private int sourceFlag = 0;// 用来判断当前领用页面

	/**
	 * "-1" means no option chosen; each card-detail reply resets it, so an earlier choice is not
	 * carried into the next dialog.
	 */
	private String payType = "-1";// 支付类型 10：支付宝20：微信

	private String cardTypeId = "-1";// 套餐卡ID

	/**
	 * Set from the tapped row before its pay dialog can open, then parsed with Float.parseFloat on
	 * confirm, so a non-numeric price throws NumberFormatException.
	 */
	private String price = "";// 用于记录金额

	private String flag = ""; // 所选条目的 flag，"1" 与 "2" 走不同的支付调用

	/**
	 * 设置橙色框的内容
	 * 
	 * @param card
	 *            后台返回的套餐卡对象
	 */
	private void showPayDialog(VoucherCard card) {

		// 创建基本的Dialog
		dialog = null;
		dialogView = null;
		// Each call builds a fresh dialog and view, and the option views below are looked up
		// again, so the option fields always point into the current pay dialog.
		dialog = new Dialog(NewRechargeVoucherActivtiy.this, R.style.dialog);
		dialogView = LayoutInflater.from(NewRechargeVoucherActivtiy.this)
				.inflate(R.layout.dialog_app_pay, null);

		dialogCloseButton = (ImageView) dialogView
				.findViewById(R.id.dialog_close_button); // 橙色框 叉叉
		payOption20View = (LinearLayout) dialogView
				.findViewById(R.id.pay_option_20); // 微信支付条目
		payOption10View = (LinearLayout) dialogView
				.findViewById(R.id.pay_option_10); // 支付宝支付条目
		confirmPayButton = (Button) dialogView
				.findViewById(R.id.confirm_pay_button); // 橙色框 确定按钮
		dialogMessage = (TextView) dialogView.findViewById(R.id.dialog_message);// 橙色框
																				// 支付提示信息

		// 设置监听
		dialogCloseButton.setOnClickListener(this); // 橙色框 叉叉
		payOption20View.setOnClickListener(this); // 微信支付条目
		payOption10View.setOnClickListener(this); // 支付宝支付条目
		confirmPayButton.setOnClickListener(this); // 橙色框 确定按钮

		// The prompt text comes straight from the card-detail reply.
		dialogMessage.setText(card.getDescription());

		// 设置Dialog的具体属性
		dialog.setContentView(dialogView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);

		// The width is integer arithmetic on the screen width: a 1080 px screen gives 1080 * 7 / 8
		// = 945 px.
		dialogWindow.getAttributes().width = DensityUtils
				.getScreenWidth(NewRechargeVoucherActivtiy.this) * 7 / 8;

		// 点击外部不关闭
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}

	private void loadCardDetail(String flag, String cardTypeId) {
		GetVoucherCardDetailAction action = new GetVoucherCardDetailAction(flag,
				cardTypeId);
		action.setListener(this);
		HttpRequester.getInstance().send(action);
		// The spinner starts once the request is sent; onResult and onError both call hideLoading,
		// so either outcome stops it.
		showLoading();
	}

	private void initViews() {
		sourceFlag = getIntent().getIntExtra("flag_intent", 0);

		user = SessionManager.getInstance().getUser();

		backButton = (ImageView) findViewById(R.id.button_back);
		balanceText = (TextView) findViewById(R.id.balance_text);
		rechargeButton = (TextView) findViewById(R.id.recharge_button);

		listView = (PullToRefreshListView) findViewById(R.id.card_list);

		backButton.setOnClickListener(this);
		balanceText.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);

		adapter = new NewRechargeVoucherAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Pull-to-refresh is turned off, so the card list is loaded only once, by loadCartIndex
		// below.
		listView.setMode(Mode.DISABLED);

		// When there is no user, no request is sent and the list stays empty.
		loadCartIndex();

		// Shows the session's stored balance at once; the balance request sent on resume later
		// overwrites this text with the server's value.
		if (user != null && user.getBalance() != null) {
			balanceText.setText("￥" + user.getBalance().getAmount());
		}

	}

	/**
	 * 获取各个单价和洗车券种类
	 */
	private void loadCartIndex() {
		// Guarded on the user because the request is built from it.
		if (user != null) {
			GetCartIndexAction action = new GetCartIndexAction(user);
			action.setListener(this);
			HttpRequester.getInstance().send(action);
		}

	}

	/**
	 * 获取当前余额
	 */
	private void loadAccountBalance() {
		GetAccountBalanceHttpAction action = new GetAccountBalanceHttpAction(
				user);
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	/**
	 * 支付后显示的提示框
	 */
	private void showConfirmDialog() {
		// 创建基本的Dialog
		dialog = null;
		dialogView = null;
		dialog = new Dialog(NewRechargeVoucherActivtiy.this, R.style.dialog);
		dialogView = LayoutInflater.from(NewRechargeVoucherActivtiy.this)
				.inflate(R.layout.pay_finish_dialog, null);

		TextView confirmButton = (TextView) dialogView
				.findViewById(R.id.confirm_button); // 橙色框 确定按钮
		TextView cancelButton = (TextView) dialogView
				.findViewById(R.id.cancel_button); // 橙色框 取消按钮

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// 设置Dialog的具体属性
		dialog.setContentView(dialogView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);

		dialogWindow.getAttributes().width = DensityUtils
				.getScreenWidth(NewRechargeVoucherActivtiy.this) * 7 / 8;

		// Unlike the pay dialog, this one can be dismissed by touching outside it.
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();

	}

	/**
	 * 刷新个人帐户余额
	 */
	private void refreshAccountBalance() {
		// Sends the same kind of request as loadAccountBalance; its reply updates balanceText in
		// onResult.
		GetAccountBalanceHttpAction action = new GetAccountBalanceHttpAction(
				user);
		action.setListener(this);
		HttpRequester.getInstance().send(action);

	}

	@Override
	public void onStart(AbstractPricedItem u) {

		// Closes the pay dialog first, so the completion dialog created next becomes the one held
		// in dialog.
		if (dialog != null) {
			dialog.dismiss();
		}

		// Only items with flag "2" trigger a balance refresh here.
		if (flag.equals("2")) {
			refreshAccountBalance();
		}
		showConfirmDialog();
		hideLoading();
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		hideLoading();
		if (action instanceof GetCartIndexAction) {
			NewRechargeVoucherResult r = (NewRechargeVoucherResult) result;
			// A null reply leaves the adapter unchanged.
			if (r != null) {
				adapter.setList(r.getVouchers());
			}
		} else if (action instanceof VoucharCreatePayAction) {

			VoucherCreatePayResult r = (VoucherCreatePayResult) result;

			if (r.getPayModels() != null) {
			}
		} else if (action instanceof GetVoucherCardDetailAction) {
			NewVoucherCardResult r = (NewVoucherCardResult) result;

			VoucherCard card = r.getVoucherCard();

			showPayDialog(card);
			payType = "-1";// 默认不选择
			// The card type id is taken from the detail reply rather than the tapped row, and
			// payVoucher later sends this value.
			cardTypeId = card.getCardTypeId();

		} else if (action instanceof GetAccountBalanceHttpAction) {
			AccountBalanceResult r = (AccountBalanceResult) result;
			// Replies from both balance methods end here, replacing the text with the returned
			// amount.
			balanceText.setText("￥" + r.balance);
		}
	}

	@Override
	public void onError(Object action, Throwable e) {
		hideLoading();

	}

	@Override
	public void onFinish(AbstractPricedItem u) {
		hideLoading();
		return;
	}

	@Override
	public void getLastNotAppraiseTid() {
		// Repeats the same steps as onStart: close the pay dialog, refresh the balance for flag
		// "2", then show the completion dialog.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (flag.equals("2")) {
			refreshAccountBalance();
		}
		showConfirmDialog();
		hideLoading();
	}

	@Override
	public void getAddressId() {
		// Only writes a log entry; the pay dialog and the loading state are left as they are.
		Log.e("doPayFailure", "doPayFailure");
	}

	@Override
	@TargetApi(16)
	public void onClick(View v) {
		// One switch serves the screen's views and the buttons of both dialogs, telling them apart
		// by view id.
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.recharge_button:
			startActivity(new Intent(NewRechargeVoucherActivtiy.this,
					com.bellabex.view.RechargeActivityNew.class));
			break;
		case R.id.dialog_close_button: // 提示框右上角的 x
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		case R.id.pay_option_20: // 微信支付

			payType = "20";
			// The two options swap backgrounds so only the chosen one looks selected;
			// setBackground needs API 16, which the @TargetApi(16) on this method declares.
			payOption10View.setBackground(getResources().getDrawable(
					R.drawable.pay_rb_normal));
			payOption20View.setBackground(getResources().getDrawable(
					R.drawable.pay_rb_selected));
			break;
		case R.id.pay_option_10: // 支付宝

			payType = "10";
			payOption10View.setBackground(getResources().getDrawable(
					R.drawable.pay_rb_selected));
			payOption20View.setBackground(getResources().getDrawable(
					R.drawable.pay_rb_normal));
			break;
		case R.id.confirm_pay_button: // 确认支付

			// Confirming with no option chosen only shows a prompt; the dialog stays open.
			if (payType.equals("-1")) {// 什么支付都没有选择
				ToastUtil.show("请选择购买方式", this);
				break;
			}
			// For option "20" the spinner is hidden again straight away, so it stays up only on
			// the "10" path.
			showLoading();
			AbstractPricedItem nssItem = new VoucherRechargeBehavior(
					Float.parseFloat(price));
			nssItem.setBehaviorListener(NewRechargeVoucherActivtiy.this);
			if (payType.equals("10")) {// 支付宝
				nssItem.setPayFlow(new TaobaoPayFlow(this, user, nssItem));
			} else if (payType.equals("20")) {// 微信
				hideLoading();
				BasePayFlow payFlow = new WeixinPayFlow(this, user, nssItem);
				nssItem.setPayFlow(payFlow);
				payFlow.setListener(this);
			}

			// Any flag other than "1" or "2" builds the pay flow but sends nothing.
			if (flag.equals("1")) {
				nssItem.payVoucher(payType, cardTypeId);
			} else if (flag.equals("2")) {
				nssItem.saveRemarks();
			}

			break;

		case R.id.confirm_button: // 确认购买后支付成功提示

			if (dialog != null) {
				dialog.dismiss();
			}
			// The success dialog is closed before leaving, so it does not outlive the activity.
			if (sourceFlag == 0) {
				startAfterLogin(new Intent(NewRechargeVoucherActivtiy.this,
						VoucherActivity.class));
			} else if (sourceFlag == 1) {
				finish();
			}
			break;

		case R.id.cancel_button: // 确认购买后支付成功提示
			Log.e("dialog", "dialog" + dialog);
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_exchange);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final NewRechargeVoucherModles list = (NewRechargeVoucherModles) adapter
				.getItem(position - 1);
		// The flag is cleared, the detail request is sent with the row's own flag, and then price
		// and flag are stored from that row.
		flag = "";
		loadCardDetail(list.getFlag(), list.getCard_type_id());
		price = list.getPrice();
		flag = list.getFlag();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance is fetched on every resume, for example after returning from the recharge
		// screen.
		loadAccountBalance();
	}

}
