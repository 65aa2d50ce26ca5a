/*
 * Writes the slip switch's state into activity.user's sex on every change, without making any
 * network call.
 */
package com.bellabex.car;

import android.view.View;

import com.bellabex.car.entity.AccountEntity;
import com.bellabex.custom.slipbutton.SlipListener;

class PersonalCenterGenderCallBack implements SlipListener {
	final PersonalCenterActivity activity;

	PersonalCenterGenderCallBack(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlipChanged(View view, boolean checked) {
		// 开为女，关为男；保存时随昵称一起提交
		activity.user.setSex(checked ? AccountEntity.SEX_FEMALE : AccountEntity.SEX_MALE);
	}
}
