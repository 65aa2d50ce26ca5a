/*
 * Delete button handler for one row of the user's address list. It shows progress, then sends a
 * DeleteAddressHttpAction for the session user and that row's address id, with the adapter as
 * listener so the adapter handles the reply.
 */
package com.bellabex.car.personalcenter;

import android.view.View;

import com.bellabex.car.httpaction.DeleteAddressHttpAction;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpClient;

class AddressDeleteListener implements View.OnClickListener {
	final PersonalCenterUserAddressAdapter adapter;
	/**
	 * The row index is fixed when the listener is made, but the item is looked up at click time,
	 * so whatever sits at that index then is what gets deleted.
	 */
	private final int position;

	AddressDeleteListener(PersonalCenterUserAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		UserAddressHolder address = (UserAddressHolder) adapter.getItem(position);
		adapter.context.showProgress();
		DeleteAddressHttpAction action = new DeleteAddressHttpAction(SessionManager.getInstance().getUser(), address.getId());
		action.setListener(adapter);
		HttpClient.getInstance().execute(action);
	}
}
