/*
 * Full-screen popup that lets the user pay an order by account balance, Alipay or WeChat. The
 * constructor inflates the layout, wires all three options to one PayOptionClickListener, creates
 * the PayResultHandler and shows the session user's balance. Call setPayInfo before the user picks
 * an option, because the balance request reads orderId and startPay reads amount. The
 * package-private fields are state shared with the listener, the config callbacks and the Alipay
 * tasks.
 */
package com.bellabex.car.transaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.PayOrderType;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;
import com.bellabex.util.ToastUtil;
import com.bellabex.util.alipay.PaySigner;
import com.bellabex.util.wxpay.WxPayApi;
import com.bellabex.view.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PaymentPopupWindow extends PopupWindow implements ResultCallback {
	
	private View contentView;
	BaseActivity activity;
	float amount;
	long orderId;
	private TextView priceText;
	ViewGroup payLayout;
	ViewGroup alipayLayout;
	ViewGroup weiXinLayout;
	UserAccount car;
	/**
	 * Built by TaoBaoConfigCallback from server config; startPay does nothing while this is null.
	 */
	PaySigner payInfoBuilder;
	WxPayApi weiXinPay;
	/**
	 * Target of the Alipay worker threads: what 1 carries the pay result string, what 2 the
	 * account-check boolean.
	 */
	PayResultHandler handler;
	PayResultCallback callback;
	
	@SuppressLint({ "InflateParams", "DefaultLocale" }) 
	public PaymentPopupWindow(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.fragment_payment_popupwindow, null);
		setContentView(contentView); 
		
		payLayout = (ViewGroup) contentView.findViewById(R.id.pay);
		alipayLayout = (ViewGroup) contentView.findViewById(R.id.alipay);
		weiXinLayout = (ViewGroup) contentView.findViewById(R.id.weixin);
		priceText = (TextView) contentView.findViewById(R.id.price);
		
		PayOptionClickListener listener = new PayOptionClickListener(this);
		
		payLayout.setOnClickListener(listener);
		alipayLayout.setOnClickListener(listener);
		weiXinLayout.setOnClickListener(listener);
		
		handler = new PayResultHandler(this);
		car = SessionManager.getInstance().getUser(); 
		String balanceStr = "--";
		if(car.getBalance() == null){
			balanceStr = "--";
		}else{
			// A balance of 12.5 shows as (12.50) after the pay_by_balance text, with the separator
			// following the default locale; with no balance it shows (--).
			balanceStr = String.format("%.2f", car.getBalance().getAmount());
		}
		priceText.setText(activity.getString(R.string.pay_by_balance)+"("+balanceStr+")");
		initWindow();
	}
	
	private void initWindow(){
		setBackgroundDrawable(new BitmapDrawable());
	    setOutsideTouchable(true);
	    setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
	    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	    setInputMethodMode(INPUT_METHOD_NOT_NEEDED);   
	    setFocusable(true); 
		setAnimationStyle(R.style.anim_menu_bottombar);
	}
	
	public void checkAlipayAccount(){
		// The SDK check runs off the UI thread, and its answer arrives later through handler.
		AlipayAccountCheckTask task = new AlipayAccountCheckTask(this);
		new Thread(task).start();
	}
	
	public void setPayInfo(float amount, long orderId){
		this.orderId = orderId;
		this.amount = amount;
	}
	
	public void setPayCallback(PayResultCallback callback){
		this.callback = callback;
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// Only the balance payment request reports here; without a callback, no success is
		// reported and no toast is shown.
		if(callback != null){
			callback.onPayResult(true);
			ToastUtil.show(R.string.pay_success, this.activity);
		}
	}

	@Override
	public void onError(Object result, Throwable t) {
		
	}
	
	public void startPay(){
		if(payInfoBuilder != null){			
			// The amount is formatted to two decimals (19.9 becomes 19.90), and the out-trade
			// number is derived from the user's mobile number.
			String orderInfo = payInfoBuilder.buildOrderInfo("DD洗车", PayOrderType.WASHCAR.getDesc(), String.format("%.2f", amount), PayOrderType.WASHCAR.getAlipayRechargeOutTradeNo(car.getMobileno()));
			String sign = payInfoBuilder.sign(orderInfo);
			try {
				// The signature is URL-encoded because it is embedded in the quoted parameter
				// string; if the encoding fails, the raw signature is used.
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			 // 完整的符合支付宝参数规范的订单信息
	        String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + payInfoBuilder.getSignType();

	        AlipayPayTask task = new AlipayPayTask(this, payInfo);
	        // 必须异步调用
	        Thread payThread = new Thread(task);
	        payThread.start();
		}
	}


	
}
