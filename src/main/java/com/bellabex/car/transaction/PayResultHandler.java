/*
 * Runs on the main looper of the popup's activity and turns background results into UI feedback. A
 * message with what 1 carries an Alipay result string whose status picks a toast and the success
 * or failure callback; what 2 carries whether an Alipay account exists, which decides whether the
 * popup starts paying.
 */
package com.bellabex.car.transaction;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.bellabex.car.R;
import com.bellabex.util.ToastUtil;
import com.bellabex.util.alipay.AlipayResult;

@SuppressLint("HandlerLeak")
class PayResultHandler extends Handler {

	final PaymentPopupWindow popup;

	public PayResultHandler(PaymentPopupWindow popup) {
		// Using the main looper means toasts and popup calls run on the UI thread whichever thread
		// sends the message.
		super(popup.activity.getMainLooper());
		this.popup = popup;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			// For what 1, msg.obj must be a String, or the cast throws.
			AlipayResult payResult = new AlipayResult((String) msg.obj);
			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				ToastUtil.show(R.string.pay_success, popup.activity);
				if(popup.callback != null){
					popup.callback.onPayResult(true);
				}
			} else {
				// 判断resultStatus 为非9000则代表可能支付失败
				// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				if (TextUtils.equals(resultStatus, "8000")) {
					// With "8000" no callback is invoked, so the caller gets no result for this
					// case.
					Toast.makeText(popup.activity, R.string.pay_confirming, Toast.LENGTH_SHORT).show();

				} else {
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					if(popup.callback != null){
						popup.callback.onPayResult(false);
					}
					Toast.makeText(popup.activity, R.string.pay_failed, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		case 2: {
			// Unboxing a null msg.obj would throw here.
			boolean exist = (Boolean) msg.obj;
			if (exist) { // 已存在支付宝账户
				popup.startPay();
			} else {
				ToastUtil.show(R.string.please_install_alipay, popup.activity);
			}
			// The loading indicator is hidden in both branches, after startPay has been called.
			popup.activity.hideLoading();
			break;
		}
		default:
			break;
		}
	}

}
