/*
 * Share callback for TransactionStateFragmentFromHIstory that shows its toasts through the
 * fragment's activity. On completion the fragment's redPacketId field decides the text: "-1" or ""
 * gives the plain success text, and any other value is put into the message. An error shows the
 * failure text, and a cancel does nothing.
 */
package com.bellabex.car.historys;

import com.bellabex.car.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bellabex.util.ToastUtil;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {
	final TransactionStateFragmentFromHIstory fragment;
	
	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
		if(fragment.redPacketId.equals("-1")){
			// getActivity() is the context for each toast, so the fragment should still be
			// attached when the callback runs.
			ToastUtil.show(R.string.share_success, fragment.getActivity());
		}else if(fragment.redPacketId.equals("")){
			ToastUtil.show(R.string.share_success, fragment.getActivity());
		}else{
			ToastUtil.show("\u5206\u4eab\u6210\u529f,\u83b7\u5f97"+fragment.redPacketId+"\u5143\u73b0\u91d1\u7ea2\u5305\uff0c\u8bf7\u67e5\u8be2\u4f59\u989d", fragment.getActivity());
		}
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		ToastUtil.show(R.string.share_failed, fragment.getActivity());
	}

	@Override
	public void onCancel(Platform platform, int i) {
	}
	ShareResultListener(final TransactionStateFragmentFromHIstory fragment) {
		this.fragment = fragment;
	}
}
