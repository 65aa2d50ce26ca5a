/*
 * Background loop that posts the fragment's poll task to its handler every three seconds while the
 * fragment's polling flag remains true.
 */
package com.bellabex.car.historys;

class PollingRunnable implements Runnable {
	final TransactionStateFragmentFromHIstory fragment;
	
	@Override
	public void run() {
		while (fragment.polling) {
			fragment.handler.post(fragment.pollTask);

			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	PollingRunnable(final TransactionStateFragmentFromHIstory fragment) {
		this.fragment = fragment;
	}
}
