/*
 * Updates the user's name and sex on the server and copies both values into the local account.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserHttpAction extends AccountHttpAction {
	private String name;
	private int sex;
	
	public UpdateUserHttpAction(UserAccount account, String name, int sex) {
		super("user!updateUserInfo.do", account);
		this.name = name;
		this.sex = sex;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject response)
			throws JSONException {
		// The local account is changed and saved to preferences before the response is parsed, so
		// it holds the new name and sex whatever the reply contains.
		account.setSex(sex);
		account.setName(name);
		account.savePreferences();
		
		CommonResult result = new CommonResult();
		result.parseResponse(response);
		return result; 
	}

	@Override
	protected void addParams() {
		putString("name", name);
		putString("sex", sex + "");
	}

}
