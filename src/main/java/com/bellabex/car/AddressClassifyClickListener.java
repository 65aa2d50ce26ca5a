/*
 * Handles the clicks on the address category screen. Back closes the screen, and confirm sends the
 * typed category name to the server as a new category. The server action is built from the
 * session's current user and an entity with id 0, and the activity is set as the action's listener
 * so it receives the reply.
 */
package com.bellabex.car;

import android.view.View;

import com.bellabex.car.entity.UserAddressClassifyEntity;
import com.bellabex.car.httpaction.AddAddressClassifyHttpAction;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpRequester;

class AddressClassifyClickListener implements View.OnClickListener{

	final AddressClassifyActivity activity;
	AddressClassifyClickListener(AddressClassifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if(arg0 == activity.backButton){
			activity.finish();
		}
		else if(arg0 == activity.confirmButton){
			// Spaces are trimmed first, so a name made only of spaces counts as empty and no
			// request is made.
			String name = activity.nameEdit.getText().toString().trim();
			//提交给服务器添加类别
			if(name.length() > 0){
				UserAddressClassifyEntity addressClassifyEntity = new UserAddressClassifyEntity(Long.valueOf(0), name);
				AddAddressClassifyHttpAction addHttpAction = new AddAddressClassifyHttpAction(SessionManager.getInstance().getUser(),addressClassifyEntity);
				HttpRequester.getInstance().send(addHttpAction);
				addHttpAction.setListener(activity);
			}
		}
		
	}

}
