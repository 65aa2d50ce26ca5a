/*
 * Full-screen popup that shows an optional title, a message, and confirm and cancel buttons over a
 * shaded backdrop. The constructor stores the texts and listener and inflates the layout. It then
 * calls initViews, which depends on the root view already existing because it looks up every child
 * view there. Confirm and cancel go to MessagePopupListener and then close the popup. A tap
 * anywhere on the backdrop only closes it.
 */
package com.bellabex.custom.view;

import com.bellabex.car.R;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 带取消和确认按钮的Popup窗口
 *
 */
public class MessagePopupWindow extends PopupWindow {
	
	private Activity activity;
	private View rootView;
	
	private Button confirmButton;
	private Button cancelButton;
	
	private TextView contentView;
	private TextView titleView;

	public MessagePopupWindow(Activity activity, MessagePopupListener listener, 
			String title, String content, String confirmText, String cancelText) {
		this.activity = activity;
		this.listener = listener;
		this.contentText = content;
		this.titleText = title;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		// The layout is inflated without a parent, so the popup's size comes from the setWidth and
		// setHeight calls in initViews.
		this.rootView = LayoutInflater.from(activity).inflate(R.layout.window_message, null);
		this.rootView.setOnClickListener(new MessagePopupDismissListener(this));
		this.setContentView(this.rootView);
		this.initViews();
	}
	
	private void initViews() {
		
		// The backdrop colour covers the whole screen, because both dimensions are MATCH_PARENT.
		this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.comm_alpha_shadow_special)));
		this.setOutsideTouchable(true);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);//软键盘显示问题
		// Making the popup focusable lets it take key events such as back while it is shown.
		this.setFocusable(true);
		
		//关联标题、内容和按钮
		this.confirmButton = (Button) rootView.findViewById(R.id.popup_confirm);
		this.cancelButton = (Button) rootView.findViewById(R.id.popup_cancel);
		this.contentView = (TextView) rootView.findViewById(R.id.popup_content);
		this.titleView = (TextView) rootView.findViewById(R.id.popup_title);
		
		//设置标题
		if (this.titleText == null || this.titleText.length() == 0) {
			// GONE rather than INVISIBLE, so a null or empty title leaves no blank gap above the
			// content.
			this.titleView.setVisibility(View.GONE);
		} else {
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(this.titleText);
		}
		
		//设置内容文字
		if (this.contentText != null) {
			// A null content, confirm or cancel text keeps whatever text the layout defines.
			this.contentView.setText(this.contentText);
		}
		
		//设置按钮文字
		if (this.confirmText != null) {
			this.confirmButton.setText(this.confirmText);
		}
		if (this.cancelText != null) {
			this.cancelButton.setText(this.cancelText);
		}
		
		//绑定按钮事件
		this.confirmButton.setOnClickListener(new MessagePopupConfirmListener(this));
		// Both button handlers call listener before dismissing, so the popup must be built with a
		// non-null listener.
		this.cancelButton.setOnClickListener(new MessagePopupCancelListener(this));
	}
	
	/**
	 * Package-private so the click listener classes in this package can reach it.
	 */
	MessagePopupListener listener;
	private String contentText;
	private String titleText;
	private String confirmText;
	private String cancelText;

}
