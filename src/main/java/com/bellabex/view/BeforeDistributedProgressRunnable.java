/*
 * Counts the activity's stopFlag down by one each second, mirroring it on its progress bar, and
 * hides the bar once it reaches zero.
 */
package com.bellabex.view;

import android.view.View;

class BeforeDistributedProgressRunnable implements Runnable {
	final BeforeDistributedActivity activity;

	BeforeDistributedProgressRunnable(BeforeDistributedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only values from 1 to 100 start the countdown; a start of 3 shows 2, 1, 0 and hides
		// after the third sleep.
		while (activity.stopFlag > 0 && activity.stopFlag <= 100) {
			activity.stopFlag--;
			System.out.println(activity.stopFlag);
			activity.progressBar.setProgress(activity.stopFlag);
			try {
				Thread.sleep(1000L);
				if(activity.stopFlag <= 0) {
					activity.progressBar.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
