/*
 * Request to mallIndex!saleList.do for one category. prepare sends category_id, and the reply is
 * parsed into MallSaleListResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.shopmall.mallhttp.mallresult.MallSaleListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMallSaleListAction extends AbsHttpAction {

	private String categoryId;

	public GetMallSaleListAction(String categoryId) {
		super("mallIndex!saleList.do");
		this.categoryId = categoryId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallSaleListResult result = new MallSaleListResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void prepare() {
		putString("category_id", categoryId);
	}

}
