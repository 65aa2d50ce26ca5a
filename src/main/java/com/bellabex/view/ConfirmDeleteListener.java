/*
 * Runs when the user confirms deleting the address chosen by a DeleteClickListener. It looks up
 * the address id through the parent's position in the activity's userAddresses. It then sends a
 * DeleteAddressHttpAction for the session user, with the activity as the result listener. Finally
 * it shows the activity's loading state and closes the dialog.
 */
package com.bellabex.view;

import android.app.Dialog;
import android.view.View;

import com.bellabex.car.httpaction.DeleteAddressHttpAction;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpRequester;

class ConfirmDeleteListener implements View.OnClickListener {

	final DeleteClickListener parent;
	final Dialog dialog;
	
	ConfirmDeleteListener(DeleteClickListener parent,Dialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// The position was fixed when the row was built, so it indexes the list as it stood at
		// that time.
		long addressID = ((UserAddressHolder) parent.adapter.activity.userAddresses.get(parent.position)).getId();
		DeleteAddressHttpAction action = new DeleteAddressHttpAction(
				SessionManager.getInstance().getUser(), addressID);
		action.setListener(parent.adapter.activity);
		HttpRequester.getInstance().send(action);
		parent.adapter.activity.showLoading();
		
		dialog.cancel();
	}
	
}
