/*
 * Account-scoped request to mallCart!deleteGoods.do for one goods item in a user's cart.
 * buildRequestParams sends username and goods_id, and the reply is parsed into
 * CartDeletGoodsResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.CartDeletGoodsResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class CartDeleteGoodsAction extends AccountHttpAction {

	private String username;
	private String goodsId;

	/**
	 * The username comes from the caller, unlike the mall actions that read account.getMobileno().
	 */
	public CartDeleteGoodsAction(String username, String goodsId, UserAccount account) {
		super("mallCart!deleteGoods.do", account);
		this.username = username;
		this.goodsId = goodsId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		CartDeletGoodsResult result = new CartDeletGoodsResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("username", username);
		putString("goods_id", goodsId);
	}

}
