/*
 * Account-scoped request to mallOrder!addOrder.do. It submits goods, an address id and a price,
 * with the username taken from the account's mobile number, and the reply becomes
 * MallAddOrderResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallAddOrderResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallAddOrderAction extends AccountHttpAction {

	private String username;
	/**
	 * The goods arrive already as a string, unlike GetPriceInfoAction, which converts a JSONArray
	 * itself.
	 */
	private String goods;
	private String addressId;
	/**
	 * The price is passed through as text, with no formatting or checks here.
	 */
	private String price;

	public MallAddOrderAction(String goods, String addressId, String price, UserAccount account) {
		super("mallOrder!addOrder.do", account);
		this.username = account.getMobileno();
		this.goods = goods;
		this.addressId = addressId;
		this.price = price;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallAddOrderResult result = new MallAddOrderResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("username", username);
		putString("goods", goods);
		putString("address_id", addressId);
		putString("price", price);
	}

}
