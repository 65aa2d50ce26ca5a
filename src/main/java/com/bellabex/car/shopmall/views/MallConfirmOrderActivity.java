/*
 * Runs the shop-mall order confirmation screen: it reads the item list and total price from the
 * launching intent, lists the items, loads the first saved address, and submits the order to the
 * server. When the add-order request succeeds, onResult stores the returned orderId and opens a
 * bottom payment dialog. Confirming a balance payment sends MallCreatePayAction. Confirming either
 * of the other two options hands the amount to a VoucherRechargeBehavior with a pay flow. Every
 * successful payment path dismisses the dialog, opens MallOrderDetailActivity for orderId and
 * finishes this screen. addressId, orderId, totalPrice and payType are shared between the click
 * handlers and the network callbacks.
 */
package com.bellabex.car.shopmall.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.model.AbstractPricedItem;
import com.bellabex.car.model.BehaviorListener;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.VoucherRechargeBehavior;
import com.bellabex.car.model.payment.BasePayFlow;
import com.bellabex.car.model.payment.PayFlowListener;
import com.bellabex.car.model.payment.TaobaoPayFlow;
import com.bellabex.car.model.payment.WeixinPayFlow;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.shopmall.adapters.MallConfirmOrderAdapter;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetPriceInfoAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddOrderAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallCreatePayAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetAddressListAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallAddOrderResult;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallPriceInfoResult;
import com.bellabex.car.shopmall.models.MallAddressListModels;
import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;
import com.bellabex.car.shopmall.models.MallGetAddressListResult;
import com.bellabex.custom.view.MeasureListView;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.LoginActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallConfirmOrderActivity extends BaseActivity implements
		OnClickListener, PayFlowListener, BehaviorListener, ResultCallback {
	private ImageView backButton, closeButton;
	private TextView submitButton;
	private MeasureListView goodsListView;
	private TextView priceText;
	private LinearLayout rootLayout;
	private RelativeLayout addressInfoLayout, addressEmptyLayout,
			addressLayout, balancePayLayout, alipayLayout, wechatPayLayout;
	private TextView consigneeText, mobileText, addressText, balanceText,
			confirmPayButton;
	private MallConfirmOrderAdapter goodsAdapter;
	/**
	 * Holds "-1" until an address arrives from the address list request or from
	 * MallChooseAddressActivity; submitOrder refuses to send while it is still "-1".
	 */
	private String addressId = "-1";
	private Dialog payDialog;
	private View dialogView;
	private Window dialogWindow;
	private ImageView balanceCheck, alipayCheck, wechatCheck;
	// balance-5
	private int payType = 5;
	private UserAccount user;
	private List orderList;
	/**
	 * totalPrice starts as the intent's "total_price" extra and may be replaced by the server's
	 * figure. orderId is only set once the add-order request succeeds.
	 */
	private String totalPrice, orderId;
	/**
	 * Both flags become true together when the order is created. onClick reads orderCreated on
	 * closing the dialog, and onBackPressed reads returnToDetail and then clears it.
	 */
	private boolean orderCreated = false;
	private boolean returnToDetail = false;

	/**
	 * Used for the non-balance payment types. The loading indicator shown here is hidden by the
	 * behavior listener callbacks or by onError. With payType 1, no PayFlowListener is registered
	 * on the flow, so only the behavior listener reports back. The amount passed here is
	 * totalPrice parsed as a float, while payMall also receives the original string.
	 */
	private void payWithAmount(float amount) {
		showLoading();
		AbstractPricedItem item = new VoucherRechargeBehavior(amount);
		item.setBehaviorListener(this);
		if (payType == 1) {
			item.setPayFlow(new TaobaoPayFlow(this, user, item));
		} else if (payType == 2) {
			BasePayFlow flow = new WeixinPayFlow(this, user, item);
			item.setPayFlow(flow);
			flow.setListener(this);
		}
		item.payMall(orderId, totalPrice, payType, user);

	}

	private void initViews() {
		user = SessionManager.getInstance().getUser();
		// The cart items arrive as a serializable extra named "order"; later code casts each
		// element to MallCartSaleGoodsListModels.
		orderList = (List) this.getIntent().getSerializableExtra("order");
		Log.e("orderList", orderList.toString());
		totalPrice = this.getIntent().getStringExtra("total_price");
		addressLayout = (RelativeLayout) findViewById(R.id.rl_mallcomfirmorder_address);
		backButton = (ImageView) findViewById(R.id.shopmall_back);
		submitButton = (TextView) findViewById(R.id.tv_mallconfirmorder_submit);
		goodsListView = (MeasureListView) findViewById(R.id.lv_mallconfirmorder);
		priceText = (TextView) findViewById(R.id.tv_mallconfirmorder_total_bill);
		addressInfoLayout = (RelativeLayout) findViewById(R.id.rl_mallconfirmorder_addressinfo);
		consigneeText = (TextView) findViewById(R.id.tv_consignee);
		mobileText = (TextView) findViewById(R.id.tv_mobileno);
		addressText = (TextView) findViewById(R.id.tv_address);
		addressEmptyLayout = (RelativeLayout) findViewById(R.id.rl_mallconfirmorder_addressempty);
		rootLayout=(LinearLayout) findViewById(R.id.ll_mallconfirm_root);
		rootLayout.setFocusable(true);
		rootLayout.setFocusableInTouchMode(true);
		rootLayout.requestFocus();
		submitButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		goodsAdapter = new MallConfirmOrderAdapter(this);
		goodsListView.setAdapter(goodsAdapter);
		goodsAdapter.setList(orderList);
		// The check is an exact string comparison. A total of exactly "1" makes the screen fetch
		// the price from the server and show it later in onResult; any other value is shown at
		// once.
		if (totalPrice.equals("1")) {
			requestPriceInfo();
		} else {
			priceText.setText("¥" + totalPrice);
		}
		// This runs on every start, so the first saved address is preselected without any user
		// action.
		requestAddressList();
	}

	// 请求订单价格信息
	private void requestPriceInfo() {
		// The check needs both the cached user field and the session's current user to be logged
		// in; otherwise the login screen is opened and nothing is sent.
		if (user != null && SessionManager.getInstance().getUser().isLogined()) {
			JSONArray array = new JSONArray();
			JSONObject obj = new JSONObject();
			if (orderList != null) {
				try {
					// Only the first item in orderList is sent, so a multi-item list gets a price
					// based on element 0 alone.
					MallCartSaleGoodsListModels modles = (MallCartSaleGoodsListModels) orderList
							.get(0);
					obj.put("goods_id", modles.getGoods_id());
					obj.put("goods_type", modles.getGoods_type());
					obj.put("goods_num", modles.getGoods_num());
					array.put(obj);
					GetPriceInfoAction action = new GetPriceInfoAction(array,
							user.getMobileno(), user);
					action.setListener(this);
					HttpRequester.getInstance().send(action);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	// 提交订单
	private void submitOrder() {
		if (user != null && SessionManager.getInstance().getUser().isLogined()) {
			JSONArray array = new JSONArray();
			if (orderList != null) {
				// Each item is built inside its own try block, so a JSONException drops only that
				// item and the loop carries on with the rest.
				for (int i = 0; i < orderList.size(); i++) {
					try {
						JSONObject obj = new JSONObject();
						obj.put("goods_id",
								((MallCartSaleGoodsListModels) orderList.get(i))
										.getGoods_id());
						obj.put("goods_type",
								((MallCartSaleGoodsListModels) orderList.get(i))
										.getGoods_type());
						obj.put("goods_num",
								((MallCartSaleGoodsListModels) orderList.get(i))
										.getGoods_num());
						array.put(obj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
			if (!addressId.equals("-1")) {
				MallAddOrderAction addOrderAction = new MallAddOrderAction(
						String.valueOf(array), addressId, totalPrice, user);
				addOrderAction.setListener(this);
				HttpRequester.getInstance().send(addOrderAction);
			} else {
				// No request is sent until an address has been chosen or loaded.
				ToastUtil.show("请选择地址", this);
			}
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	// 获取地址列表
	private void requestAddressList() {
		MallGetAddressListAction action = new MallGetAddressListAction(user);
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	/**
	 * Clears all three radio icons so that exactly one can be marked after a selection.
	 */
	private void resetPayTypeImages() {
		balanceCheck.setImageResource(R.drawable.button_circle_unchoose);
		alipayCheck.setImageResource(R.drawable.button_circle_unchoose);
		wechatCheck.setImageResource(R.drawable.button_circle_unchoose);
	}

	private void showPayDialog() {
		// A new dialog and view set is built on each call, and the view fields are reassigned.
		// onClick therefore always acts on the most recently shown dialog.
		payDialog = new Dialog(this, R.style.MallDialog);
		dialogView = LayoutInflater.from(this).inflate(R.layout.mall_dialog,
				null);
		closeButton = (ImageView) dialogView
				.findViewById(R.id.iv_malldialog_close);
		balanceText = (TextView) dialogView
				.findViewById(R.id.tv_malldialog_balance_num);
		balanceCheck = (ImageView) dialogView
				.findViewById(R.id.iv_malldialog_balance_check);
		alipayCheck = (ImageView) dialogView
				.findViewById(R.id.iv_malldialog_alipay_check);
		wechatCheck = (ImageView) dialogView
				.findViewById(R.id.iv_malldialog_wechat_check);
		confirmPayButton = (TextView) dialogView
				.findViewById(R.id.tv_pay_payment_pay);
		balancePayLayout = (RelativeLayout) dialogView
				.findViewById(R.id.rl_malldialog_paybybalance);
		alipayLayout = (RelativeLayout) dialogView
				.findViewById(R.id.rl_malldialog_paybyalipay);
		wechatPayLayout = (RelativeLayout) dialogView
				.findViewById(R.id.rl_malldialog_paybywechat);
		closeButton.setOnClickListener(this);
		balancePayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		wechatPayLayout.setOnClickListener(this);
		confirmPayButton.setOnClickListener(this);
		payDialog.setContentView(dialogView);
		dialogWindow = payDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// lp is the window's own attribute object; its width is set to the full screen width and
		// its height to 277dp converted to pixels.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = DensityUtils.getScreenWidth(this);
		lp.height = DensityUtils.dip2px(this, 277);
		balanceText.setText("余额:" + user.getBalance().getAmount());
		balanceCheck.setImageResource(R.drawable.button_circle_choosed);
		// Each new dialog starts with balance payment selected, which matches the icon marked just
		// above.
		payType = 5;
		// Touching outside the dialog does not close it; only the close button or the back key
		// dismisses it.
		payDialog.setCanceledOnTouchOutside(false);
		payDialog.show();
	}

	private void requestPay() {
		MallCreatePayAction action = new MallCreatePayAction(orderId, totalPrice,
				payType, user);
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopmall_confirm_order_layout);
		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code 1 is the only one handled. Any other result, for example when the
		// chooser is left without choosing, leaves the current address unchanged.
		if (resultCode == 1) {
			MallAddressListModels models = (MallAddressListModels) data
					.getSerializableExtra("models");
			addressEmptyLayout.setVisibility(View.GONE);
			addressInfoLayout.setVisibility(View.VISIBLE);
			consigneeText.setText(models.getConsignee());
			mobileText.setText(models.getMobile());
			addressText.setText(models.getAddress_info());
			addressId = models.getAddress_id();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// returnToDetail is true only after an order has been created and not yet left through
		// this path. In that case the back key leads to the order's detail screen instead of the
		// cart.
		boolean isFlag = returnToDetail;
		Log.e("isFlag", "isFlag=" + isFlag);
		if (isFlag) {
			if (payDialog != null) {
				payDialog.dismiss();
			}
			Intent intent = new Intent(this, MallOrderDetailActivity.class);
			intent.putExtra("order_id", orderId);
			startActivity(intent);
			returnToDetail = false;
			finish();
		} else {
			// payDialog keeps its reference after dismiss(). Once a dialog has been shown, this
			// branch only dismisses it and does not call finish() itself.
			if(payDialog !=null){
				payDialog.dismiss();
			}else{
				finish();
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_mallcomfirmorder_address:
			startActivityForResult(new Intent(this,
					MallChooseAddressActivity.class), 0);
			break;
		case R.id.shopmall_back:
			finish();
			break;
		case R.id.tv_mallconfirmorder_submit:
			submitOrder();
			break;
		case R.id.iv_malldialog_close:
			if (payDialog != null) {
				payDialog.dismiss();
				// Closing the dialog after the order exists sends the user to the unpaid order's
				// detail screen. Without an order, the user stays on this screen.
				if (orderCreated) {
					Intent intent = new Intent(this,
							MallOrderDetailActivity.class);
					intent.putExtra("order_id", orderId);
					startActivity(intent);
					finish();
				}
			}
			break;
		case R.id.rl_malldialog_paybybalance:
			resetPayTypeImages();
			payType = 5;
			balanceCheck.setImageResource(R.drawable.button_circle_choosed);
			break;
		case R.id.rl_malldialog_paybyalipay:
			resetPayTypeImages();
			payType = 1;
			alipayCheck.setImageResource(R.drawable.button_circle_choosed);
			break;
		case R.id.rl_malldialog_paybywechat:
			resetPayTypeImages();
			payType = 2;
			wechatCheck.setImageResource(R.drawable.button_circle_choosed);
			break;
		case R.id.tv_pay_payment_pay:
			if (payType == 5) {
				// The balance path compares the parsed total with the account balance. For
				// example, a total of "120.5" against a balance of 100 shows the
				// insufficient-balance toast and sends nothing, while a balance of 150 sends
				// MallCreatePayAction.
				if (Float.parseFloat(totalPrice) > user.getBalance().getAmount()) {
					ToastUtil.show("余额不足,请先充值或使用其他支付方式", this);
				} else {
					requestPay();
				}
			} else {
				payWithAmount(Float.parseFloat(totalPrice));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// Results are sorted by the action type that produced them, because one callback serves
		// all four request kinds.
		if (action instanceof MallAddOrderAction) {
			MallAddOrderResult addOrderResult = (MallAddOrderResult) result;
			orderId = addOrderResult.getOrderId();
			ToastUtil.show("下单成功", this);
			orderCreated=true;
			returnToDetail = true;
			// The order now exists on the server, so the dialog opens and the back key and the
			// close button both lead to the order detail screen.
			showPayDialog();

		} else if (action instanceof MallCreatePayAction) {
			// A MallCreatePayAction is only sent for balance payment. The payType check keeps this
			// navigation to that case, because the other types finish through the behavior
			// callbacks.
			if(payType ==5){
				ToastUtil.show("支付成功", MallConfirmOrderActivity.this);
				if(payDialog !=null){
					payDialog.dismiss();
				}
				Intent intent = new Intent(MallConfirmOrderActivity.this,
						MallOrderDetailActivity.class);
				intent.putExtra("order_id", orderId);
				startActivity(intent);
				finish();
			}
		
		} else if (action instanceof GetPriceInfoAction) {
			MallPriceInfoResult priceInfoResult = (MallPriceInfoResult) result;
			priceText.setText("¥" + priceInfoResult.getTotalPrice());
			// Replacing totalPrice here means the later order submission and payment use the
			// server's total rather than the intent's placeholder.
			totalPrice=priceInfoResult.getTotalPrice();
		} else if (action instanceof MallGetAddressListAction) {
			MallGetAddressListResult addressListResult = (MallGetAddressListResult) result;
			// An empty list leaves the empty-address layout showing and addressId at "-1";
			// otherwise the first entry becomes the selected address.
			if (addressListResult != null
					&& addressListResult.getAddressList().size() > 0) {
				MallAddressListModels listModels = (MallAddressListModels) addressListResult
						.getAddressList().get(0);
				addressEmptyLayout.setVisibility(View.GONE);
				addressInfoLayout.setVisibility(View.VISIBLE);
				consigneeText.setText(listModels.getConsignee());
				mobileText.setText(listModels.getMobile());
				addressText.setText(listModels.getAddress_info());
				addressId = listModels.getAddress_id();
			}
		}
	}

	@Override
	public void onError(Object errorMessage, Throwable exception) {
		hideLoading();
		if (errorMessage instanceof ServerReturnData) {
			// Only server-returned errors show a message; other failures just hide the loading
			// indicator.
			ToastUtil.show(((ServerReturnData) errorMessage).msg, this);
		}
	}

	@Override
	public void onStart(AbstractPricedItem behavior) {
		hideLoading();
		if(payDialog !=null){
			payDialog.dismiss();
		}
		Intent intent = new Intent(MallConfirmOrderActivity.this,
				MallOrderDetailActivity.class);
		intent.putExtra("order_id", orderId);
		startActivity(intent);
		finish();
	}

	@Override
	public void onFinish(AbstractPricedItem behavior) {
		hideLoading();
		if(payDialog !=null){
			payDialog.dismiss();
		}
		Intent intent = new Intent(MallConfirmOrderActivity.this,
				MallOrderDetailActivity.class);
		intent.putExtra("order_id", orderId);
		startActivity(intent);
		finish();
	}

	@Override
	public void getLastNotAppraiseTid() {
		hideLoading();
		if(payDialog !=null){
			payDialog.dismiss();
		}
		Intent intent = new Intent(MallConfirmOrderActivity.this,
				MallOrderDetailActivity.class);
		intent.putExtra("order_id", orderId);
		startActivity(intent);
		finish();
	}

	@Override
	public void getAddressId() {
		hideLoading();
		if(payDialog !=null){
			payDialog.dismiss();
		}
		Intent intent = new Intent(MallConfirmOrderActivity.this,
				MallOrderDetailActivity.class);
		intent.putExtra("order_id", orderId);
		startActivity(intent);
		finish();
	}

}
