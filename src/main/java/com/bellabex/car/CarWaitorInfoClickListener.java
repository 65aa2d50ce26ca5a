/*
 * Handles the waitor info screen. Back closes it, and the call button dials the phone number from
 * waitorInfo. The call button does nothing while waitorInfo is null. A failure to build or start
 * the dial intent is logged with its stack trace and shown as a toast.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.util.ErrorUtils;
import com.bellabex.util.IntentUtils;
import com.bellabex.util.ToastUtil;

class CarWaitorInfoClickListener implements View.OnClickListener {

	final CarWaitorInfoActivity activity;
	CarWaitorInfoClickListener(CarWaitorInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.backButton){
			activity.finish();
		}else if(v == activity.callButton){
			if(activity.waitorInfo == null){
				return ;
			}
			Intent intent;
			try {
				intent = IntentUtils.createDialIntent(activity.waitorInfo.getPhone());
				activity.startActivity(intent);
			} catch (Exception e) {
				CarWaitorInfoActivity.LOG.error(ErrorUtils.stackTraceOf(e));
				ToastUtil.show(R.string.call_friend_failed_until_settings,activity);
			}
		}
	}

}
