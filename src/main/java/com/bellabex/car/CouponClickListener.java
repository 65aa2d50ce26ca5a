/*
 * Handles clicks on the coupon screen: the left button finishes the activity, and the exchange
 * button builds an intent for ActivityExchangeActivity and passes it to
 * activity.startIntentOrLogin.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.view.ActivityExchangeActivity;

class CouponClickListener implements View.OnClickListener {
	final CouponActivity activity;

	CouponClickListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.leftButton) {
			activity.finish();
		} else if (v == activity.exchangeButton) {
			Intent intent = new Intent(activity, ActivityExchangeActivity.class);
			activity.startIntentOrLogin(intent);
		}
	}
}
