/*
 * Background loop that posts refreshTask to the activity's handler every 3000 ms while active
 * stays true; an interrupt is only printed, and the loop continues.
 */
package com.bellabex.view;

class BeforeDistributedCountdownRunnable implements Runnable {
	final BeforeDistributedActivity activity;

	BeforeDistributedCountdownRunnable(BeforeDistributedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.active) {
			activity.handler.post(activity.refreshTask);
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
