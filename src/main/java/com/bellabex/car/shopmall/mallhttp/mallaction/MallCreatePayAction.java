/*
 * Builds the account-bound request to mallOrder!createPay.do, which creates a payment for an
 * order, and turns the reply into a MallCreatePayResult. The constructor captures every value,
 * buildRequestParams writes them out, and parseResult wraps the returned JSON.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallCreatePayResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallCreatePayAction extends AccountHttpAction {
	private String username;
	private String orderId;
	private String price;
	private int payId;

	public MallCreatePayAction(String orderId, String price, int payId, UserAccount account) {
		super("mallOrder!createPay.do",account);
		// The username is read from the account here, so a null account throws
		// NullPointerException when the action is constructed.
		this.username = account.getMobileno();
		this.orderId = orderId;
		this.price = price;
		this.payId = payId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallCreatePayResult result = new MallCreatePayResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("username", username);
		putString("order_id", orderId);
		putString("price", price);
		putInt("pay_id", payId);
	}

}
