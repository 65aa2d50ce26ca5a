/*
 * Routes voucher screen clicks. Back finishes the activity, while the rule text, confirm button
 * and header text each open another screen through startAfterLogin.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class VoucherClickListener implements OnClickListener {
	final VoucherActivity activity;

	VoucherClickListener(VoucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.backButton) {
			activity.finish();
		} else if(v == activity.ruleText) {
			Intent carIntent = new Intent(activity,
					ActivityExchangeActivity.class);
			activity.startAfterLogin(carIntent);
		} else if(v == activity.confirmButton) {
			Intent doShipmentsIntent = new Intent(activity, NewRechargeVoucherActivtiy.class);
			// Only the recharge screen gets an extra: flag_intent set to 1.
			doShipmentsIntent.putExtra("flag_intent", 1);
			activity.startAfterLogin(doShipmentsIntent);
		} else if(v == activity.headerText) {
			Intent carIntent = new Intent(activity,
					VoucherUnuseActivty.class);
			activity.startAfterLogin(carIntent);
		}
	}
}
