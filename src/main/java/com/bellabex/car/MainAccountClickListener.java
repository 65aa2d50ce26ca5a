/*
 * Opens the account info screen on click, routing the intent through MainActivity.startAfterLogin
 * instead of starting it directly.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.view.AccountInfoActivity;

class MainAccountClickListener implements View.OnClickListener{
	final MainActivity activity;

	MainAccountClickListener(MainActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AccountInfoActivity.class);
		activity.startAfterLogin(intent);
	}
}
