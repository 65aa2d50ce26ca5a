/*
 * Reports the result of a share action with toasts shown on the fragment's activity; after a
 * successful share it also dismisses the fragment's red packet dialog when one exists, while a
 * cancelled share does nothing.
 */
package com.bellabex.car.historys;

import com.bellabex.car.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bellabex.util.ToastUtil;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {

	final TransactionStateFragmentFromHIstory fragment;

	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap res) {
		// A red packet id of "-1" or an empty id gives the plain success message; any other value
		// is placed into the message as the cash amount earned.
		if (fragment.redPacketId.equals("-1"))
			ToastUtil.show(R.string.share_success, fragment.getActivity());
		else if (fragment.redPacketId.equals(""))
			ToastUtil.show(R.string.share_success, fragment.getActivity());
		else {
			ToastUtil.show((new StringBuilder()).append("分享成功,获得")
					.append(fragment.redPacketId).append("元现金红包，请查询余额").toString(),
					fragment.getActivity());
		}
		if (fragment.redPacketDialog != null)
			fragment.redPacketDialog.dismiss();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		ToastUtil.show(R.string.share_failed, fragment.getActivity());
	}

	ShareActionListener(TransactionStateFragmentFromHIstory transactionfragment) {
		fragment = transactionfragment;
	}
}
