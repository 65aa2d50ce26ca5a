/*
 * Request to mallUser!regionList.do for one parent id. prepare sends parent_id, and the reply
 * becomes MallRegionResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.shopmall.mallhttp.mallresult.MallRegionResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionAction extends AbsHttpAction {

	private String parentId;

	public GetRegionAction(String parentId) {
		super("mallUser!regionList.do");
		this.parentId = parentId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallRegionResult result = new MallRegionResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void prepare() {
		putString("parent_id", parentId);
	}

}
