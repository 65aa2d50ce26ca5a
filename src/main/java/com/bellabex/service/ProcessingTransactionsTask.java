package com.bellabex.service;

import com.bellabex.app.AppHolder;
import com.bellabex.car.httpaction.GetProcessingTransactionsHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpRequester;

/**
 * Runnable that the service posts on each poll. When the app reports a login, it either requests
 * the in-progress transactions, with the response going to the app holder, or stops polling and
 * clears the cached list once the session user is gone or logged out.
 */
class ProcessingTransactionsTask implements Runnable {

	final GetTransactionsStateService service;

	ProcessingTransactionsTask(final GetTransactionsStateService service) {
		this.service = service;
	}

	@Override
	public void run() {
		boolean isLogin = AppHolder.getInstance().isLogin();
		if (isLogin) {
			UserAccount user = SessionManager.getInstance().getUser();
			if (user == null || !user.isLogined()) {
				// Clearing running ends the loop after its current sleep, and only another start
				// command restarts polling.
				service.running = false;
				if (user != null) {
					SessionManager.getInstance().getUser().getProcessingTransactionList().clear();
				}
			} else {
				GetProcessingTransactionsHttpAction action = new GetProcessingTransactionsHttpAction(SessionManager.getInstance().getUser());
				action.setListener(AppHolder.getInstance());
				HttpRequester.getInstance().send(action);
			}
		}
	}

}
