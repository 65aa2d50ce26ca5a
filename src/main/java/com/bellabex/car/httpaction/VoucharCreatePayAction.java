/*
 * Creates a payment order for a voucher card type. It sends the pay type, the card type id, and
 * the account's mobile number as the username. The reply is parsed into a VoucherCreatePayResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.VoucherCreatePayResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucharCreatePayAction extends AccountHttpAction {
	/** 支付类型*/
	private String payType;
	/** 优惠券类型编号*/
	private String cardTypeId;
	/** 用户名(即手机号)*/
	private String username;
	
	public VoucharCreatePayAction(String payType, String cardTypeId, UserAccount account) {
		super("card!createPay.do", account);
		this.payType = payType;
		this.cardTypeId = cardTypeId;
		// The mobile number is read once, here in the constructor, so a later change to the
		// account's number is not sent by this action.
		this.username = account.getMobileno();
	}

	@Override
	protected ServerReturnData parseResult(JSONObject response)
			throws JSONException {
		VoucherCreatePayResult result = new VoucherCreatePayResult();
		result.parseResponse(response);
		return result;
	}

	@Override
	protected void addParams() {
		putString("payType", payType);
		putString("card_type_id", cardTypeId);
		putString("username", username);
	}

}
