/*
 * Handles payment messages on the activity's main thread. Message 1 carries the raw Alipay reply
 * and leads either to a payment-state query or to a failure notice. Message 2 starts payment only
 * when the item's price is positive.
 */
package com.bellabex.car.model.payment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bellabex.car.R;
import com.bellabex.util.ToastUtil;
import com.bellabex.util.alipay.AlipayResult;

class PayResultHandler extends Handler {

	final TaobaoPayFlow flow;

	PayResultHandler(TaobaoPayFlow flow) {
		// Bound to the activity's main looper so handleMessage may show toasts.
		super(flow.activity.getMainLooper());
		this.flow = flow;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.e("msg", "msg.what=" + msg.what);
		switch (msg.what) {
		case 1:
			AlipayResult payResult = new AlipayResult((String) msg.obj);

			// 同步返回需要验证的信息
			String resultStatus = payResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {// 支付成功，查询记录，直至获确定单下单
				ToastUtil.show(R.string.ali_pay_success_message, flow.activity);
				flow.queryPayState();
			} else {
				// Status 8000 gets its own toast, but like any other status besides 9000 it still
				// ends the flow as a failure.
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(flow.activity, R.string.ali_pay_ing_message, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(flow.activity, R.string.ali_pay_cancel_message, Toast.LENGTH_SHORT).show();
				}
				flow.notifyFailure();
			}

			break;
		case 2:
			Boolean result = (Boolean) msg.obj;
			Log.e("result", "result=" + result.booleanValue() + ",getPayPrice()" + flow.rechargeInfo.getPrice());
			// A price of zero or less never reaches pay; it shows an error and fails the flow.
			if (flow.rechargeInfo.getPrice() > 0) {
				flow.pay(flow.rechargeInfo.getPrice(), flow.rechargeInfo.getTradeNo());
			}else {
				ToastUtil.show(R.string.error_no_price_str, flow.activity);
				flow.notifyFailure();
			}
			
			break;
		default:
			break;
		}
	}
}
