/*
 * Delayed task that re-issues the pay-state query on the flow it reaches through the stored
 * callback.
 */
package com.bellabex.car.model.payment;

class RetryPayStateTask implements Runnable {

	final PayStateCallback callback;

	RetryPayStateTask(PayStateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		this.callback.flow.queryPayState();
	}
}
