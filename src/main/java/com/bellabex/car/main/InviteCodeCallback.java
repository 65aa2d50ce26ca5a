/*
 * Handles the result of the invite code request. On a response it closes the dialog and shows the
 * server message in a toast. Errors are ignored, so the dialog stays open.
 */
package com.bellabex.car.main;

import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.CommonResult;
import com.bellabex.util.ToastUtil;

class InviteCodeCallback implements ResultCallback{

	final InviteCodeClickListener clickListener;
	
	InviteCodeCallback(InviteCodeClickListener click) {
		this.clickListener = click;
	}



	@Override
	public void onResult(Object result, AbsHttpAction action) {
		clickListener.dialog.cancel();
		CommonResult res = (CommonResult)result;
		ToastUtil.showToast(res.msg, clickListener.activity);
	}



	@Override
	public void onError(Object result, Throwable e) {
		//do nothing
	}

}
