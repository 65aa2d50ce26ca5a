/*
 * Sends an invite code and a device IMEI to the invite_code path for the signed-in account and
 * parses the reply into a generic CommonResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeHttpAction extends AccountHttpAction {

	/**
	 * The second argument is stored as code and the third as imei.
	 */
	public InviteCodeHttpAction(UserAccount ua, String id, String i) {
		super("invite_code", ua);
		this.code = id;
		this.imei = i;
	}

	private String code;

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		CommonResult result = new CommonResult();
		result.parseResponse(jo);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("code", this.code);
		putString("imei", this.imei);
	}

	private String imei;
}
