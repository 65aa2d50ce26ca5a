/*
 * a() logs openMenu and, when the session has a user, requests that account's balance, with
 * MainActivity receiving the result. b() only logs closeMenu. No request is sent without a
 * logged-in user.
 */
package com.bellabex.car;

import android.util.Log;

import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpRequester;
import com.special.ResideMenu.d;

class MainResideMenuListener implements d{
	final MainActivity activity;
	
	MainResideMenuListener(MainActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void a() {
				Log.d("ResideMenu", "openMenu");
				UserAccount userAccount = SessionManager.getInstance().getUser();
				if(userAccount != null){
					GetAccountBalanceHttpAction httpAction = 
						new GetAccountBalanceHttpAction(userAccount);
					httpAction.setListener(this.activity);
					HttpRequester.getInstance().send(httpAction);
				}
		
	}

	@Override
	public void b() {
		Log.d("ResideMenu", "closeMenu");
	}

}
