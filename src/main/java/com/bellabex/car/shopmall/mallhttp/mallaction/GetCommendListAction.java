/*
 * Request without an account for mallIndex!commendList.do, filtered by category. prepare adds
 * category_id, and the reply becomes MallCommendListResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.shopmall.mallhttp.mallresult.MallCommendListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCommendListAction extends AbsHttpAction {

	private String categoryId;

	public GetCommendListAction(String categoryId) {
		super("mallIndex!commendList.do");
		this.categoryId = categoryId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallCommendListResult result = new MallCommendListResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void prepare() {
		// Unlike the account actions, this action sets its parameters in prepare rather than in
		// buildRequestParams.
		putString("category_id", categoryId);
	}

}
