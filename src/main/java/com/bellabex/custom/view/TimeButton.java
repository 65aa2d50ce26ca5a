/*
 * Button that starts a countdown when tapped. initTimer puts a TimeButtonClickListener on it
 * through super.setOnClickListener, while the public setOnClickListener only stores the caller's
 * listener, which that handler calls first. The handler then starts a one-second Timer from
 * timeInterval if none exists and disables the button showing the seconds left; recycle cancels
 * and clears the timer so a later tap can start a new one.
 */
package com.bellabex.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时button
 */
public class TimeButton extends Button{
	/** 计时完毕的显示文字 */ 
	private String enableText = "获取验证码";
	private String unableText = "秒";
	/** 计时时长 */ 
	long timeInterval = 60;
	private boolean superEnable = false;

	public TimeButton(Context context) {
		super(context);
		initTimer();
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTimer();
	}

	public TimeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTimer();
	}

	long currentTime;
	Timer timer;
	TimerTask timerTask;

	private void initTimer() {
		currentTime = timeInterval;// 60
		superEnable = isEnabled();
		setEnableText();
		super.setOnClickListener(new TimeButtonClickListener(this));
	}

	final void setEnableText() {
		if (superEnable) {
			super.setEnabled(true);
		}
		setText(enableText);
	}

	final void setUnableText() {
		// super.setEnabled skips the override, so superEnable keeps the caller's choice for when
		// the countdown ends.
		super.setEnabled(false);//计时状态下设置为不可用
		setText("重新获取（" + currentTime + "s)");
	}

	public void recycle() {
		if (timerTask != null) {
			timerTask.cancel();
		}

		if (timer != null) {
			timer.cancel();
		}
		timerTask = null;
		timer = null;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		superEnable = enabled;
	}

	OnClickListener mOnclickListener;

	/**
	 * 重写点击监听
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		mOnclickListener = l;
	}

}
