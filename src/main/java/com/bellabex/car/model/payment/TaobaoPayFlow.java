/*
 * Drives an Alipay recharge. startPay requests the payment configuration; TaobaoConfigCallback
 * turns that into a PaySigner and calls checkAccount, which runs the SDK account check on a new
 * thread. pay builds, signs and URL-encodes the order, then runs the SDK payment on another
 * thread. Both background tasks report back through the shared PayResultHandler, with what values
 * 2 and 1.
 */
package com.bellabex.car.model.payment;

import android.app.Activity;

import com.bellabex.util.alipay.PaySigner;
import com.bellabex.car.httpaction.GetTaobaoConfigHttpAction;
import com.bellabex.car.model.AbstractPricedItem;
import com.bellabex.car.model.PayOrderType;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.HttpRequester;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TaobaoPayFlow extends BasePayFlow {

	PaySigner signer;

	/**
	 * Created with the flow and shared by both background tasks, which send their results to it.
	 */
	PayResultHandler handler = new PayResultHandler(this);

	public TaobaoPayFlow(Activity activity, UserAccount user, AbstractPricedItem rechargeInfo) {
		super(activity, user, rechargeInfo);
	}

	/**
	 * signer stays null until the configuration reply arrives, so pay only works after that.
	 */
	public void pay(float price, String prepayId) {
		String orderInfo = signer.buildOrderInfo("示例服务", PayOrderType.RECHARGE.getDesc(),
				String.format("%.2f", price), prepayId);

		String sign = signer.sign(orderInfo);
		try {
			// If encoding throws, the raw signature is used unchanged.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + signer.getSignType();

		AlipayPayTask payTask = new AlipayPayTask(this, payInfo);
		Thread payThread = new Thread(payTask);
		payThread.start();
	}

	@Override
	public int payType() {
		// 支付宝
		return 0;
	}

	@Override
	public void startPay() {
		GetTaobaoConfigHttpAction action = new GetTaobaoConfigHttpAction(this.user);
		action.setListener(new TaobaoConfigCallback(this));
		HttpRequester.getInstance().send(action);
	}

	public void checkAccount() {
		AlipayAccountCheckTask checkTask = new AlipayAccountCheckTask(this);
		Thread checkTaskThread = new Thread(checkTask);
		checkTaskThread.start();
	}
}
