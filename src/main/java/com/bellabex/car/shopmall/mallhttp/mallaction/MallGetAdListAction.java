/*
 * Request to mallIndex!adList.do for the mall's ad list. It extends AbsHttpAction, so no user
 * account is involved, and the reply is parsed into a MallGetAdListResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.shopmall.mallhttp.mallresult.MallGetAdListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetAdListAction extends AbsHttpAction {

	public MallGetAdListAction() {
		super("mallIndex!adList.do");
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallGetAdListResult result = new MallGetAdListResult();
		result.parseResponse(json);
		return result;
	}

	/**
	 * Left empty, so no request parameters are added.
	 */
	@Override
	protected void prepare() {
	}

}
