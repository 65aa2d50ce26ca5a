/*
 * Dispatches clicks on MainActivity's menu items by comparing the clicked view with the activity's
 * fields. Most items start their screen through startAfterLogin; the invite item starts
 * MoreActivity directly. The header view's text is turned into a call intent. Any exception from
 * building or starting that call is printed and logged rather than thrown.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.util.ErrorUtils;
import com.bellabex.util.IntentUtils;
import com.bellabex.view.CommonManagerActivity;
import com.bellabex.view.MessageCenterActivity;
import com.bellabex.view.MoreActivity;
import com.bellabex.view.RechargeActivityNew;
import com.bellabex.view.ShareActivity;
import com.bellabex.view.VoucherActivity;

import org.apache.log4j.Logger;

class MainClickListener implements View.OnClickListener{
	final MainActivity activity;

	MainClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Logger logger;
		Intent intent;
		if (view == activity.rechargeItem) {
			intent = new Intent(activity, RechargeActivityNew.class);
			activity.startAfterLogin(intent);

		} else if (view == this.activity.messageItem) {
			// The unread marker is cleared before the message center is requested, even if
			// startAfterLogin does not open it.
			this.activity.messageItem.setUnread(false);
			intent = new Intent(activity, MessageCenterActivity.class);
			activity.startAfterLogin(intent);

		} else if (view == this.activity.helpItem) {
			intent = new Intent(activity, CommonManagerActivity.class);
			activity.startAfterLogin(intent);

		} else if (view == this.activity.inviteItem) {
			intent = new Intent(activity, MoreActivity.class);
			activity.startActivity(intent);

		} else if (view == this.activity.settingsItem) {
			activity.startAfterLogin(new Intent(activity, VoucherActivity.class));

		} else if (view == this.activity.orderItem) {
			intent = new Intent(activity, ShareActivity.class);
			activity.startAfterLogin(intent);

		} else if (view == this.activity.headerView) {
			Intent callPhoneIntent = null;
			try {
				callPhoneIntent = IntentUtils.createCallIntent(this.activity.headerView.getText().toString());
				this.activity.startActivity(callPhoneIntent);
			} catch (Exception e) {
				e.printStackTrace();
				// The logger, named after MainActivity, is fetched only when the call fails.
				logger = Logger.getLogger(MainActivity.class);
				logger.error(ErrorUtils.getStackTrace(e));
			}

		}
	}
}
