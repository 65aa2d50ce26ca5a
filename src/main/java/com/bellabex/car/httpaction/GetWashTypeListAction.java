/*
 * Fetches prices for a wash type from price!getPrice.do, without an account, sending the type
 * string, and parses the reply into a GetWashTypeResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.GetWashTypeResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWashTypeListAction extends AbsHttpAction {

	public GetWashTypeListAction(String type) {
		super("price!getPrice.do");
		this.type = type;
	}

	private String type;

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		GetWashTypeResult result = new GetWashTypeResult();
		result.parseResponse(jo);
		return result;
	}

	@Override
	protected void prepare() {
		putString("type", type);
	}

}
