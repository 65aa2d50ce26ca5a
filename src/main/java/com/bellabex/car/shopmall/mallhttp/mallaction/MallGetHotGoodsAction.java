/*
 * Request to mallIndex!hotGoodsList.do for the hot goods list. As an AbsHttpAction it needs no
 * account, and the reply is parsed into a MallHotGoodsResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.shopmall.mallhttp.mallresult.MallHotGoodsResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetHotGoodsAction extends AbsHttpAction {

	public MallGetHotGoodsAction() {
		super("mallIndex!hotGoodsList.do");
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallHotGoodsResult result = new MallHotGoodsResult();
		result.parseResponse(json);
		return result;
	}

	/**
	 * Empty, because this request sends no parameters.
	 */
	@Override
	protected void prepare() {
	}

}
