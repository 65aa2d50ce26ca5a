/*
 * Callback passed to the push SDK when logout removes an alias. It ignores the success flag and
 * the message, so a failed removal goes unreported.
 */
package com.bellabex.car.model;

import com.umeng.message.UTrack;

class PushAliasCallback implements UTrack.ICallBack {
	final UserAccount account;

	PushAliasCallback(UserAccount account) {
		this.account = account;
	}

	@Override
	public void onMessage(boolean isSuccess, String message) {
	}

}
