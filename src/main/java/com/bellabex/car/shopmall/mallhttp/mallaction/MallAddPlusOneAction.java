/*
 * Account-scoped request to mallCart!addGoods.do. It sends the username from the account's mobile
 * number plus goods_id, goods_type and goods_num, and parses the reply into MallUpdataCartResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallUpdataCartResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallAddPlusOneAction extends AccountHttpAction {

	private String username;
	private String goodsId;
	private String goodsType;
	/**
	 * The quantity is kept as a string and sent unchanged, e.g. "1".
	 */
	private String goodsNum;

	public MallAddPlusOneAction(String goodsId, String goodsType, String goodsNum, UserAccount account) {
		super("mallCart!addGoods.do", account);
		this.username = account.getMobileno();
		this.goodsId = goodsId;
		this.goodsType = goodsType;
		this.goodsNum = goodsNum;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallUpdataCartResult result = new MallUpdataCartResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("username", username);
		putString("goods_id", goodsId);
		putString("goods_type", goodsType);
		putString("goods_num", goodsNum);
	}

}
