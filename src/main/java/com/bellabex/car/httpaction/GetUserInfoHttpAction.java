/*
 * Fetches the given account's profile and, on success, copies name, avatar and sex into the
 * account, saves it and makes it the session user. It then adds push tags, one call per returned
 * label, and saves the returned cars, addresses and address classifies through their managers.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.AddressClassifyManager;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.server.data.UserInfoResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.server.data.ServerReturnData;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoHttpAction extends AccountHttpAction {

	public GetUserInfoHttpAction(UserAccount ua) {
		super("user!getUserInfo.do", ua);
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		UserInfoResult userInfoResult = new UserInfoResult();
		userInfoResult.parseResponse(jo);
		// Returning early leaves the account, session and local stores unchanged when the server
		// reports failure.
		if (!userInfoResult.isSuccess()) {
			return userInfoResult;
		}

		account.setName(userInfoResult.name);
		account.setAvatar(userInfoResult.avatar);
		account.setSex(userInfoResult.sex);
		account.savePreferences();
		SessionManager.getInstance().setUser(account);
		PushAgent mPushAgent = PushAgent.getInstance(CarApplication
				.getInstance().getApplicationContext());
		TagManager tagManager = mPushAgent.getTagManager();

		// Tag errors are only printed, so the local saves below still run.
		try {
			tagManager.addTags(new UserInfoTagCallback(
					GetUserInfoHttpAction.this));
			for (String label : userInfoResult.labels) {
				tagManager.addTags(new UserInfoTagListCallback(
						GetUserInfoHttpAction.this), label);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		new CarManager(account).saveAll(userInfoResult.cars);
		new UserAddressManager(account).saveAll(userInfoResult.addresses);
		new AddressClassifyManager(account)
				.saveClassifies(userInfoResult.addressClassifies);

		return userInfoResult;
	}

	@Override
	protected void buildRequestParams() {
		// The request identifies the user by the account entity's mobile number.
		putString("username", account.getEntity().getMobileno());
	}

}
