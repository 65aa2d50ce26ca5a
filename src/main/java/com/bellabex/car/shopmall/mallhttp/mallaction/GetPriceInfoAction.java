/*
 * Account-scoped request to mallCart!priceInfo.do for a user's goods selection. It sends username
 * and goods, and the reply is parsed into MallPriceInfoResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallPriceInfoResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPriceInfoAction extends AccountHttpAction {

	/**
	 * Held by reference, so changes made to the array before the request is built show up in the
	 * sent text.
	 */
	private JSONArray goods;
	private String username;

	public GetPriceInfoAction(JSONArray goods, String username, UserAccount account) {
		super("mallCart!priceInfo.do", account);
		this.goods = goods;
		this.username = username;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallPriceInfoResult result = new MallPriceInfoResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("username", username);
		// The goods array travels as its JSON text in a single string parameter, so goods must not
		// be null.
		putString("goods", goods.toString());
	}

}
