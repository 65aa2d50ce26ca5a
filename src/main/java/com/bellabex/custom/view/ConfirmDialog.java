/*
 * Builds a dialog entirely in code: an optional title, the content text and a row of two
 * equal-width buttons. Both buttons use the dialog itself as click handler. onClick dismisses the
 * dialog first and then reports confirm or cancel to the listener given to the constructor. Null
 * button texts fall back to built-in defaults.
 */
package com.bellabex.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带标题、内容、取消和确认按钮的对话框
 *
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private final MessagePopupListener listener;
	private final Button confirmButton;

	public ConfirmDialog(Context context, MessagePopupListener listener,
			String title, String content, String confirmText, String cancelText) {
		super(context);
		this.listener = listener;
		// This must run before setContentView, because Android rejects window features requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The 16dp padding is used for the outer border and again above and below the content.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setPadding(padding, padding, padding, padding);
		//标题，为空时不显示
		if (title != null && title.length() > 0) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setTextSize(18);
			titleView.setGravity(Gravity.CENTER);
			rootView.addView(titleView);
		}
		TextView contentView = new TextView(context);
		contentView.setText(content);
		contentView.setPadding(0, padding, 0, padding);
		rootView.addView(contentView);
		//按钮：取消在左，确认在右
		LinearLayout buttonRow = new LinearLayout(context);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		Button cancelButton = new Button(context);
		cancelButton.setText(cancelText != null ? cancelText : "取消");
		cancelButton.setOnClickListener(this);
		// Zero width with weight 1 on both buttons splits the row evenly, whatever the text
		// lengths.
		buttonRow.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		confirmButton = new Button(context);
		confirmButton.setText(confirmText != null ? confirmText : "确定");
		confirmButton.setOnClickListener(this);
		buttonRow.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		rootView.addView(buttonRow);
		setContentView(rootView);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Only the confirm button is kept in a field, so any other clicked view counts as cancel.
		// The listener must be non-null, because it is called without a check.
		if (v == confirmButton) {
			listener.onConfirm();
		} else {
			listener.onCancel();
		}
	}
}
