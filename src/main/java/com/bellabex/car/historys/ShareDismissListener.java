/*
 * Share callback for OrderHistoryActivity that closes the activity's share dialog when sharing
 * completes and then shows a toast. The message follows redPacketAmount the same way as
 * RedPacketShareListener: "-1" or "" gives plain success, and any other value is put into the
 * message. An error shows the failure text, and a cancel leaves the dialog open.
 */
package com.bellabex.car.historys;

import com.bellabex.car.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bellabex.util.ToastUtil;

import java.util.HashMap;

class ShareDismissListener implements PlatformActionListener {
	final OrderHistoryActivity activity;
	
	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		//dialog关闭
		if(activity.shareDialog != null){
			activity.shareDialog.dismiss();
		}
		if(activity.redPacketAmount.equals("-1")){
			ToastUtil.show(R.string.share_success, activity);
		}else if(activity.redPacketAmount.equals("")){
			ToastUtil.show(R.string.share_success, activity);
		}else{
			ToastUtil.show("\u5206\u4eab\u6210\u529f,\u83b7\u5f97"+activity.redPacketAmount+"\u5143\u73b0\u91d1\u7ea2\u5305\uff0c\u8bf7\u67e5\u8be2\u4f59\u989d", activity);
		}
	}
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		ToastUtil.show(R.string.share_failed, activity);
	}
	@Override
	public void onCancel(Platform arg0, int arg1) {}
	
	ShareDismissListener(final OrderHistoryActivity activity) {
		this.activity = activity;
	}
}
