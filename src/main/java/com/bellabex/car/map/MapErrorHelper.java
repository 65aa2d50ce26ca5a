/*
 * Shows a toast for a map location error code, choosing one of three string resources: one for
 * code 27, one for code 32, and a generic one for any other code.
 */
package com.bellabex.car.map;

import android.content.Context;

import com.bellabex.car.R;
import com.bellabex.util.ToastUtil;

public class MapErrorHelper {
	public static void showErrorMessage(int errorCode, Context context) {
		if (errorCode == 27) {
			//网络连接异常
			ToastUtil.showToast(R.string.order_position_error_for_net, context);
		} else if (errorCode == 32) {
			// key验证无效
			ToastUtil.showToast(R.string.order_position_error_for_user, context);
		} else {
			//定位异常
			ToastUtil.showToast(R.string.order_position_error, context);
		}
	}
}
