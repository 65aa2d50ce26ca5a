/*
 * A priced item in which each payment step builds an HTTP action, attaches a callback that holds
 * this item, and sends the action through the shared HttpRequester.
 */
package com.bellabex.car.model;

import com.bellabex.car.httpaction.CreateRechargeOrderHttpAction;
import com.bellabex.car.httpaction.VoucharCreatePayAction;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallCreatePayAction;
import com.bellabex.http.HttpRequester;

public class VoucherRechargeBehavior extends AbstractPricedItem {

	public VoucherRechargeBehavior(float price) {
		super(price);
	}

	/**
	 * Takes the user from the current session, whereas payMall uses the user passed in.
	 */
	@Override
	public void payVoucher(String addId, String formId) {
		UserAccount user = SessionManager.getInstance().getUser();
		VoucharCreatePayAction action = new VoucharCreatePayAction(addId, formId, user);
		action.setListener(new VoucherPayCallbackImpl(this));
		HttpRequester.getInstance().send(action);
	}

	@Override
	public void payMall(String addId, String formId, int sex, UserAccount user) {
		MallCreatePayAction action = new MallCreatePayAction(addId, formId, sex, user);
		action.setListener(new MallPayCallback(this));
		HttpRequester.getInstance().send(action);
	}

	/**
	 * Creates a recharge order from the session user, the inherited strategy's pay type and this
	 * item's price; a VoucherPayCallback holding this item is set as the action's listener.
	 */
	@Override
	public void saveRemarks() {
		UserAccount user = SessionManager.getInstance().getUser();
		CreateRechargeOrderHttpAction createRechargeOrderHttpAction = new CreateRechargeOrderHttpAction(
				user, strategy.payType(), price);
		createRechargeOrderHttpAction.setListener(new VoucherPayCallback(this));
		HttpRequester.getInstance().send(createRechargeOrderHttpAction);
	}

}
