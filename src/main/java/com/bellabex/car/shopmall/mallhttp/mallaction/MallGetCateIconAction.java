/*
 * Request to mallIndex!categoryIconList.do for the category icons, with no account involved,
 * parsed into a MallGetCateIconResult that lists each category's id, name and icon.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.shopmall.mallhttp.mallresult.MallGetCateIconResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetCateIconAction extends AbsHttpAction {

	public MallGetCateIconAction() {
		super("mallIndex!categoryIconList.do");
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallGetCateIconResult result = new MallGetCateIconResult();
		result.parseResponse(json);
		return result;
	}

	/**
	 * Empty: the request adds no parameters.
	 */
	@Override
	protected void prepare() {
	}

}
