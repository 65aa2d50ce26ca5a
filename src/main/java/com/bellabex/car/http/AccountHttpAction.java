/*
 * Base class for requests made for a logged-in account. prepare first adds the account's mobile
 * number and open key as username and openkey, then calls addParams, which subclasses override to
 * add their own fields. When a parsed reply has ret 1038, the account is logged out and the login
 * screen is forced.
 */
package com.bellabex.car.http;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.view.LoginActivity;

public abstract class AccountHttpAction extends AbsHttpAction {

	protected UserAccount account;

	public AccountHttpAction(String actionName, UserAccount account) {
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
	protected void onResultParsed(final ServerReturnData resData) {
		if (resData.ret == 1038) {
			account.logout(CarApplication.getInstance());
			CarApplication.getInstance().forceStartActivity(LoginActivity.class);

		}
	}

}
