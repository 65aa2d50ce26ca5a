/*
 * Routes wallet screen clicks: back finishes, the balance row opens the transaction record screen,
 * and both the right button and the recharge row open the recharge screen. Clicks on other views
 * are ignored.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.view.RechargeActivityNew;
import com.bellabex.view.TransactionRecordActivity;

class WalletButtonListener implements View.OnClickListener {
	final MyWalletActivity activity;

	WalletButtonListener(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.balanceLayout) {
			// 余额明细
			activity.startActivity(new Intent(activity, TransactionRecordActivity.class));
		} else if (v == activity.rightButton || v == activity.rechargeLayout) {
			// 充值
			activity.startActivity(new Intent(activity, RechargeActivityNew.class));
		}
	}
}
