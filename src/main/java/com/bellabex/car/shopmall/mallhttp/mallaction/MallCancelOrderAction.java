/*
 * Sends a cancel-order request for one order and parses the reply. The account goes to the
 * superclass, and the order id and the account's mobile number become the order_id and username
 * request parameters.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallUpdataCartResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallCancelOrderAction extends AccountHttpAction {

	private String orderId;
	private String username;

	public MallCancelOrderAction(String orderId, UserAccount account) {
		super("mallOrder!cancelOrder.do", account);
		this.orderId = orderId;
		// The mobile number is read once here, so a later change on the account is not sent.
		this.username = account.getMobileno();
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
		putString("order_id", orderId);
		putString("username", username);
	}

}
