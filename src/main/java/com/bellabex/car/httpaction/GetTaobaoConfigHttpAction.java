/*
 * Fetches a configuration for the signed-in account from taobao!getTaobaoConfig.do and parses the
 * reply into a TaoBaoConfigResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.TaoBaoConfigResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTaobaoConfigHttpAction extends AccountHttpAction {

	public GetTaobaoConfigHttpAction(UserAccount ua) {
		super("taobao!getTaobaoConfig.do", ua);
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		TaoBaoConfigResult resut = new TaoBaoConfigResult();
		resut.parseResponse(jo);
		return resut;
	}

	/**
	 * Adds no parameters; the account passed to AccountHttpAction is this action's only input.
	 */
	@Override
	protected void buildRequestParams() {
	}

}
