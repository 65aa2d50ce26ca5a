/*
 * One status poll that acts only while the app holder reports running. A logged-in session user
 * causes the activity's infoAction to be sent; otherwise active is set false, which ends
 * BeforeDistributedCountdownRunnable's loop.
 */
package com.bellabex.view;

import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpRequester;

class BeforeDistributedStatusRunnable implements Runnable {
	final BeforeDistributedActivity activity;

	BeforeDistributedStatusRunnable(BeforeDistributedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.appHolder.isRunning()) {
			if (SessionManager.getInstance().getUser() != null
					&& SessionManager.getInstance().getUser().isLogined()) {
				HttpRequester.getInstance().send(activity.infoAction);
			} else {
				activity.active = false;
			}
		}
	}
}
