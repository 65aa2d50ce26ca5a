/*
 * ShareSDK platform listener that reports share outcomes to the user. Completion shows the success
 * toast, an error shows the failure toast, and cancellation shows nothing. The platform, action
 * code and result map passed in are not read.
 */
package com.bellabex.view;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bellabex.car.R;
import com.bellabex.util.ToastUtil;

import java.util.HashMap;

class ShareResultToast implements PlatformActionListener {
	
	final ShareActivity activity;
	
	ShareResultToast(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform platform, int i) { }

	@Override
	public void onComplete(Platform platform, int i,HashMap<String, Object> hashMap) {
		ToastUtil.show(R.string.share_success, activity);
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		ToastUtil.show(R.string.share_fail, activity);
	}

}
