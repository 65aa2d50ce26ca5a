/*
 * Click handler for the test fragment that toasts the clicked button's text using the fragment's
 * context; the clicked view must be a Button.
 */
package com.bellabex.car.flagment;

import android.view.View;
import android.widget.Button;

import com.bellabex.util.ToastUtil;

class TestClickListener implements View.OnClickListener {
	final TestFragment fragment;

	TestClickListener(TestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// 测试页：提示被点击的按钮
		ToastUtil.showToast(((Button) view).getText().toString(), fragment.context);
	}
}
