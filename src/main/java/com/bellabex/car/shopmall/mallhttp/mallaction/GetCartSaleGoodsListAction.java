/*
 * Account-scoped request for a user's cart at mallCart!cartList.do. It sends only username and
 * parses the reply into MallCartSaleGoodsListResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallCartSaleGoodsListResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCartSaleGoodsListAction extends AccountHttpAction {

	private String username;

	public GetCartSaleGoodsListAction(String username, UserAccount account) {
		super("mallCart!cartList.do", account);
		this.username = username;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallCartSaleGoodsListResult result = new MallCartSaleGoodsListResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("username", username);
	}

}
