/*
 * Requests an SMS auth code for a username: the constructor fixes the endpoint path
 * "sms!sendAuthCode.do", prepare adds the username as the only request parameter, and parseResult
 * wraps the response JSON in a CommonResult.
 */
package com.bellabex.car.login;

import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSmsCodeHttpAction extends AbsHttpAction{

	private String username;
	
	public GetSmsCodeHttpAction(String username){
		super("sms!sendAuthCode.do");
		this.username = username;
	}
	
	@Override
	protected ServerReturnData parseResult(JSONObject result) throws JSONException {
		CommonResult ret = new CommonResult();
		ret.parseResponse(result);
		return ret;
	}

	@Override
	protected void prepare() {
		putString("username", username);
	}

}
