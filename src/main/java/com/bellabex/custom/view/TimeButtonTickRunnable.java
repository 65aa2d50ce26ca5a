/*
 * One countdown tick, run on the button's thread. It lowers currentTime and shows the disabled
 * text while time remains; at zero or below it restores the enabled text and calls recycle.
 */
package com.bellabex.custom.view;

class TimeButtonTickRunnable implements Runnable {
	final TimeButtonTimerTask task;
	
	TimeButtonTickRunnable(TimeButtonTimerTask timerTask) {
		this.task = timerTask;
	}
		
	public void run() {
		this.task.clickListener.button.currentTime--;

		// A tick that starts from 1 drops to 0 and takes the reset branch.
		if (this.task.clickListener.button.currentTime > 0) {
			this.task.clickListener.button.setUnableText();
		} else {
			this.task.clickListener.button.setEnableText();
			this.task.clickListener.button.recycle();
		}
	}		
}
