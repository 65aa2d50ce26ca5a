/*
 * Click handler that shows the clicked button's label as a toast on AAAActivity; the view must be
 * a Button, or the cast throws.
 */
package com.bellabex.car;

import android.view.View;
import android.widget.Button;

import com.bellabex.util.ToastUtil;

class ButtonClickListener implements View.OnClickListener {
	final AAAActivity activity;

	ButtonClickListener(AAAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 测试页：提示被点击的按钮
		ToastUtil.showToast(((Button) view).getText().toString(), activity);
	}
}
