/*
 * Posts the service's poll task every 15 seconds until running turns false. The flag is checked
 * only between sleeps, so the loop can take up to 15 seconds to stop.
 */
package com.bellabex.service;

class TransactionPollLoop implements Runnable {

	final GetTransactionsStateService service;

	TransactionPollLoop(final GetTransactionsStateService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		
		while (service.running) {
			service.handler.post(service.pollTask);
			try {
				Thread.sleep(15 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}

}
