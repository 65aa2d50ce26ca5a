/*
 * Handles the two buttons of a message popup. Confirming builds a cancel-transaction request from
 * the session's current user and the fragment's transactionId, makes the fragment its listener,
 * and passes it to the shared HttpRequester. Dismissing does nothing.
 */
package com.bellabex.car.historys;

import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.car.session.SessionManager;
import com.bellabex.custom.view.MessagePopupListener;
import com.bellabex.http.HttpRequester;

class CancelConfirmListener implements MessagePopupListener {

	final TransactionStateFragmentFromHIstory fragment;

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		CancelTransactionHttpAction cancelAction = new CancelTransactionHttpAction(
				SessionManager.getInstance().getUser(), fragment.transactionId);

		// The listener is attached before sending so the reply is delivered to the fragment.
		cancelAction.setListener(fragment);

		HttpRequester.getInstance().send(cancelAction);
	}

	CancelConfirmListener(TransactionStateFragmentFromHIstory transactionfragment) {
		fragment = transactionfragment;
	}
}
