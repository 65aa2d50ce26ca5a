/*
 * Account request base built on StrongCallbackHttpAction. prepare sends username and openkey from
 * the account and then runs addParams for subclass fields. When a parsed reply's ret is 1038 it
 * forces the login screen, but unlike the other account base it does not call account.logout.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.StrongCallbackHttpAction;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.view.LoginActivity;

public abstract class AccountStrongCallbackHttpAction extends StrongCallbackHttpAction {

	protected UserAccount account;

	public AccountStrongCallbackHttpAction(String actionName, UserAccount account) {
		super(actionName);
		this.account = account;
	}

	@Override
	protected void prepare() {
		putString("username", account.getMobileno());
		putString("openkey", account.getOpenKey());
		addParams();
	}

	protected void addParams() {
		buildRequestParams();
	}

	@Override
	protected void onResultParsed(ServerReturnData resData) {
		if (resData.ret == 1038) {	
			CarApplication.getInstance().forceStartActivity(LoginActivity.class);
		}
	}

}
