/*
 * Tencent share callback for the share screen. Completion shows the success toast, an error shows
 * the failure toast, and a cancelled share shows nothing.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import com.bellabex.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class TencentShareListener implements IUiListener {
	
	final ShareActivity activity;
	
	TencentShareListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() { }

	@Override
	public void onError(UiError error) {
		ToastUtil.show(R.string.share_fail, activity);
	}

	@Override
	public void onComplete(Object response) {
		ToastUtil.show(R.string.share_success, activity);
	}

}
