/*
 * Fetches a configuration for the signed-in account from taobao!getWeiXinConfig.do and parses the
 * reply into a WeiXingConfigResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.WeiXingConfigResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWeiXingConfigHttpAction extends AccountHttpAction {

	public GetWeiXingConfigHttpAction(UserAccount ua) {
		super("taobao!getWeiXinConfig.do", ua);
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		WeiXingConfigResult resut = new WeiXingConfigResult();
		resut.parseResponse(jo);
		return resut;
	}

	/**
	 * Adds nothing; the account given to AccountHttpAction is this action's only input.
	 */
	@Override
	protected void buildRequestParams() {
	}

}
