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
			// started only when none runs: a tap while it runs (the number was edited) lets it run on
			this.button.timer.scheduleAtFixedRate(this.button.timerTask, 1000, 1000);
		}

		this.button.setUnableText();
	}		
}
