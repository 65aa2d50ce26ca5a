/*
 * Timer task that, each time it fires, posts a tick to the button, so the countdown changes happen
 * on the UI thread rather than the timer thread.
 */
package com.bellabex.custom.view;

import java.util.TimerTask;

class TimeButtonTimerTask extends TimerTask {
	final TimeButtonClickListener clickListener;
	
	TimeButtonTimerTask(TimeButtonClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() {
		this.clickListener.button.post(new TimeButtonTickRunnable(this));
	}		
}
