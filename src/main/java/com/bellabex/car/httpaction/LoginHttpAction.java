/*
 * Logs a user in with a username, auth code and IMEI through user!userLogin.do. On success,
 * parseLoginResult builds an AccountEntity with the returned openKey, attaches it to the session
 * user or creates one, marks the user logged in and saves it, and sets a push alias. It then sends
 * three follow-up requests for user info, app type and balance. On failure, the return code goes
 * to ServerErrorHandler.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.entity.AccountEntity;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.push.NotificationClickHandler;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.LoginResult;
import com.bellabex.server.data.ServerReturnData;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHttpAction extends AbsHttpAction {

	public LoginHttpAction(String username, String authcode, String imei) {
		super("user!userLogin.do");
		this.username = username;
		this.authcode = authcode;
		this.imei = imei;
	}

	private String username;

	private String authcode;

	private String imei;

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		return parseLoginResult(jo);
	}

	@Override
	protected void prepare() {
		putString("username", username);
		putString("authcode", authcode);
		putString("imei", imei);
	}

	protected LoginResult parseLoginResult(JSONObject jo) throws JSONException {
		LoginResult smr = new LoginResult();
		smr.parseResponse(jo);

		if (smr.isSuccess()) {
			// 保存登录信息
			AccountEntity entity = new AccountEntity(username, imei,
					smr.openKey);

			UserAccount ua = SessionManager.getInstance().getUser();

			// An existing session user keeps its object and only receives the new entity;
			// otherwise a new UserAccount is created and stored in the session.
			if (ua != null) {
				SessionManager.getInstance().getUser().setEntity(entity);
			} else {
				ua = new UserAccount(entity);
				SessionManager.getInstance().setUser(ua);
			}

			ua.setLogined(true);
			ua.setNewUser(smr.isNew);
			ua.savePreferences();
			String mobileno = ua.getMobileno();
			PushAgent mPushAgent = PushAgent.getInstance(CarApplication
					.getInstance());
			// The push alias and message handler are set only when the account has a non-empty
			// mobile number.
			if (mobileno != null && mobileno.length() > 0) {
				mPushAgent.setAlias(mobileno, "QQ",
						new LoginTrackCallback(LoginHttpAction.this));
				mPushAgent.setMessageHandler(new NotificationClickHandler());
			}

			// 获取用户信息
			GetUserInfoHttpAction getUserInfoHttpAction = new GetUserInfoHttpAction(
					ua);
			// The user info request reports to this login's listener, read through listener.get();
			// no listener is set here for the other two follow-up requests.
			getUserInfoHttpAction
					.setListener((ResultCallback) listener.get());
			HttpRequester.getInstance().send(getUserInfoHttpAction);

			// 标注设备
			SetAppTypeHttpAction setAppTypeHttpAction = new SetAppTypeHttpAction(
					ua);
			HttpRequester.getInstance().send(setAppTypeHttpAction);

			// 获取用户余额
			GetAccountBalanceHttpAction getAccountBalanceHttpAction = new GetAccountBalanceHttpAction(
					ua);
			HttpRequester.getInstance().send(getAccountBalanceHttpAction);

		} else {
			// The LoginResult is still returned after the error is handled, so callers receive it
			// whether or not the login succeeded.
			com.bellabex.error.ServerErrorHandler.handle(smr.ret);
		}

		return smr;
	}

}
