/*
 * Poll step that, while the map controller is running, requests fresh transaction info for a
 * logged-in user, and otherwise clears polling to end the loop.
 */
package com.bellabex.car.historys;

import com.bellabex.car.session.SessionManager;

class StatusCheckRunnable implements Runnable {
	final TransactionStateFragmentFromHIstory fragment;
	
	@Override
	public void run() {
		if (fragment.mapController.isRunning()) {
			// 验证登录信息
			if (SessionManager.getInstance().getUser() != null && SessionManager.getInstance().getUser().isLogined()) {
				fragment.requestTransactionInfo();
			} else {
				// 停止轮询
				fragment.polling = false;
			}
		}
	}
	
	StatusCheckRunnable(final TransactionStateFragmentFromHIstory fragment) {
		this.fragment = fragment;
	}
}
