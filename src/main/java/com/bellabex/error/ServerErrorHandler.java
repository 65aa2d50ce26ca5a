/*
 * Shows a toast for a server ret code. 1038 gets the re-login message; any other code is placed in
 * the login-failure text.
 */
package com.bellabex.error;

import com.bellabex.car.application.CarApplication;
import com.bellabex.util.ToastUtil;

public class ServerErrorHandler {

	public static void handle(int ret) {
		String msg;
		if (ret == 1038) {
			msg = "登录已失效，请重新登录";
		} else {
			msg = "登录失败(错误码" + ret + ")，请检查手机号和验证码";
		}
		ToastUtil.show(msg, CarApplication.getInstance());
	}
}
