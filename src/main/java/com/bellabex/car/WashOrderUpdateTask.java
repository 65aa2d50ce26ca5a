/*
 * A Runnable that asks the wash order activity to fetch its city price when it runs.
 */
package com.bellabex.car;

class WashOrderUpdateTask implements Runnable {

	final CreateWashCarOrderActivity activity;
	WashOrderUpdateTask(CreateWashCarOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestCityPrice();
	}

}
