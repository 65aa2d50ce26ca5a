/*
 * Dispatches clicks on the order form. The car, address, remark and recharge rows open screens for
 * a result with request codes 1, 2, 3 and 4. The time row shows a date dialog, and the pay button
 * submits the order. Pay sends an AddTransactionHttpAction whose callback is the activity itself,
 * so the activity handles the reply and hides the progress.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.transaction.TransactionHelper;
import com.bellabex.http.HttpRequestManager;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.ChooseCarActivity;
import com.bellabex.view.EditRemarkActivity;
import com.bellabex.view.RechargeActivityNew;

class CreateOrderClickListener implements View.OnClickListener {
	final CreateOrderActivity activity;

	CreateOrderClickListener(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.carRow) {
			activity.startActivityForResult(new Intent(activity, ChooseCarActivity.class), 1);
		} else if (v == activity.timeRow) {
			// The TransactionHelper is built on the first tap and reused on later taps.
			if (activity.transactionHelper == null) {
				activity.transactionHelper = new TransactionHelper(activity, activity);
			}
			activity.transactionHelper.showDateDialog();
		} else if (v == activity.addressRow) {
			activity.startActivityForResult(new Intent(activity, ChooseCarAddressActivity.class), 2);
		} else if (v == activity.remarkRow) {
			activity.startActivityForResult(new Intent(activity, EditRemarkActivity.class), 3);
		} else if (v == activity.payButton) {
			// 先选好车辆才能下单
			if (activity.order.getCarName().length() == 0) {
				// Reached when the car name is empty; getCarName is read with length() directly,
				// so a null name would throw here instead.
				ToastUtil.show(R.string.form_incomplete_hint, activity);
				return;
			}
			activity.showProgress();
			AddTransactionHttpAction httpAction = new AddTransactionHttpAction(activity.account, activity.order);
			httpAction.setCallback(activity);
			HttpRequestManager.getInstance().execute(httpAction);
		} else if (v == activity.addPayButton) {
			activity.startActivityForResult(new Intent(activity, RechargeActivityNew.class), 4);
		}
	}
}
