/*
 * Umeng tracking callback that keeps a reference to the LoginHttpAction it was built for. Its
 * onMessage receives a success flag and a message and takes no action on either.
 */
package com.bellabex.car.httpaction;

import com.umeng.message.UTrack;

/**
 * Umeng 登入回调函数
 */
class LoginTrackCallback implements UTrack.ICallBack {
	final LoginHttpAction loginAction;
	
	LoginTrackCallback(LoginHttpAction loginHttpAction) {
		this.loginAction = loginHttpAction;
	}

	@Override
	public void onMessage(boolean success, String message) {
	}
}
