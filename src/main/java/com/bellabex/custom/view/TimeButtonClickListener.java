package com.bellabex.custom.view;

import android.view.View;

import java.util.Timer;

class TimeButtonClickListener implements View.OnClickListener {
	final TimeButton button;
	
	TimeButtonClickListener(TimeButton button) {
		this.button = button;
	}
	
	public void onClick(View v) {
		if (this.button.mOnclickListener != null) {
			this.button.mOnclickListener.onClick(v);
		}

		if (this.button.timer == null) {
			this.button.currentTime = this.button.timeInterval;
			this.button.timer = new Timer();
			this.button.timerTask = new TimeButtonTimerTask(this);
		}

		this.button.setUnableText();

		this.button.timer.scheduleAtFixedRate(this.button.timerTask, 1000, 1000);
	}		
}
