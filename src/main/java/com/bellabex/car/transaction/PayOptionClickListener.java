/*
 * One click handler serves all three payment options in PaymentPopupWindow. Balance payment sends
 * PayTransactionHttpAction with the popup itself as the result callback. The Alipay option shows
 * loading and fetches signing config, and the flow continues in TaoBaoConfigCallback. The WeChat
 * option first checks the WxPayApi client, then fetches its config, and the flow continues in
 * WeiXinConfigCallback.
 */
package com.bellabex.car.transaction;

import android.view.View;

import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetTaobaoConfigHttpAction;
import com.bellabex.car.httpaction.GetWeiXingConfigHttpAction;
import com.bellabex.car.httpaction.PayTransactionHttpAction;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpRequester;
import com.bellabex.util.ToastUtil;
import com.bellabex.util.wxpay.WxPayApi;

class PayOptionClickListener implements View.OnClickListener {

	final PaymentPopupWindow popup;
	
	PayOptionClickListener(PaymentPopupWindow popup){
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if(v == popup.payLayout){  //余额支付
			PayTransactionHttpAction action = new PayTransactionHttpAction(popup.car, popup.orderId);
			action.setListener(popup);
			HttpRequester.getInstance().send(action);
		}else if(v == popup.alipayLayout){
			popup.activity.showLoading();
			GetTaobaoConfigHttpAction getTaoBaoAction = new GetTaobaoConfigHttpAction(SessionManager.getInstance().getUser());
			getTaoBaoAction.setListener(new TaoBaoConfigCallback(this));
			HttpRequester.getInstance().send(getTaoBaoAction);
			
		}else if(v == popup.weiXinLayout){
			// The WeChat client is created on the first WeChat click and kept on the popup for
			// later clicks.
			if(popup.weiXinPay == null){
				popup.weiXinPay = new WxPayApi(popup.activity);
			}
			if(popup.weiXinPay.isAvailable()){
				GetWeiXingConfigHttpAction getWeiXingAction = new GetWeiXingConfigHttpAction(popup.car);
				getWeiXingAction.setListener(new WeiXinConfigCallback(this));
				HttpRequester.getInstance().send(getWeiXingAction);
				popup.activity.showLoading();
			}else{
				ToastUtil.show(R.string.no_weixing, popup.activity);
				// Returning here skips dismiss, so the popup stays open and the user can pick
				// another option.
				return;
			}
		}
		
		// Also reached when the clicked view matches none of the three options.
		popup.dismiss();
	}

}
