/*
 * Handles the confirm button of the invite code dialog. It reads the trimmed code and, if a user
 * is logged in, sends an InviteCodeHttpAction carrying the user, the code and the device IMEI,
 * with InviteCodeCallback as its listener.
 */
package com.bellabex.car.main;

import android.view.View;

import com.bellabex.car.MainActivity;
import com.bellabex.car.httpaction.InviteCodeHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpRequester;

class InviteCodeClickListener implements View.OnClickListener{

	final InviteCodeDialog dialog;
	final MainActivity activity;
	
	InviteCodeClickListener(InviteCodeDialog inviteCodeDialog,
			MainActivity activity) {
		this.dialog = inviteCodeDialog;
		this.activity = activity;
	}



	@Override
	public void onClick(View view) {

		String inviteCode = dialog.inviteCodeInput.getText().toString().trim();
		UserAccount user = SessionManager.getInstance().getUser();
		// With no session user nothing is sent and the dialog is left as it is. An empty code is
		// still sent.
		if(null != user){
			InviteCodeHttpAction action = new InviteCodeHttpAction(user, inviteCode, user.getEntity().getImei());
			action.setListener(new InviteCodeCallback(this));
			HttpRequester requester = HttpRequester.getInstance();
			requester.send(action);
		}
		
		
	}

}
