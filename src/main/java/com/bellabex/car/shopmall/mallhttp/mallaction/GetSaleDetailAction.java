/*
 * Request to mallIndex!saleDetail.do for one sale id. prepare sends the id as sale_id, and the
 * reply is parsed into MallSaleDetailResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.shopmall.mallhttp.mallresult.MallSaleDetailResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSaleDetailAction extends AbsHttpAction {

	private String saleId;

	public GetSaleDetailAction(String saleId) {
		super("mallIndex!saleDetail.do");
		this.saleId = saleId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallSaleDetailResult result = new MallSaleDetailResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void prepare() {
		putString("sale_id", saleId);
	}

}
