/*
 * Parameterless request to mallIndex!categoryList.do, with the reply parsed into
 * MallSaleCateGoryResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.shopmall.mallhttp.mallresult.MallSaleCateGoryResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSaleCateGoryAction extends AbsHttpAction {

	public GetSaleCateGoryAction() {
		super("mallIndex!categoryList.do");
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallSaleCateGoryResult result = new MallSaleCateGoryResult();
		result.parseResponse(json);
		return result;
	}

	/**
	 * The request carries no parameters, so prepare adds nothing.
	 */
	@Override
	protected void prepare() {
	}

}
