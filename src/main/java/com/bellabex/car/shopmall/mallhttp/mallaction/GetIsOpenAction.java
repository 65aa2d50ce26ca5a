/*
 * Parameterless request to mallIndex!isOpen.do whose reply is parsed into GetIsOpenResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.shopmall.mallhttp.mallresult.GetIsOpenResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIsOpenAction extends AbsHttpAction {

	public GetIsOpenAction() {
		super("mallIndex!isOpen.do");
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		GetIsOpenResult result = new GetIsOpenResult();
		result.parseResponse(json);
		return result;
	}

	/**
	 * Nothing is added, because the request carries no parameters.
	 */
	@Override
	protected void prepare() {
	}

}
