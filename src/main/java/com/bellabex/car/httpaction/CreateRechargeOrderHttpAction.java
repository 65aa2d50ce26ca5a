/*
 * Requests a recharge payment record. The constructor converts the selected pay type into the
 * server's code and keeps the price. addParams sends both as payType and price, and the reply is
 * read as a PayRecordResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.PayRecordResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建充值订单
 */
public class CreateRechargeOrderHttpAction extends AccountHttpAction {
	private float price;
	/**
	 * Stays 0 when payTypeTemp is neither 0 nor 1, since no branch assigns it then.
	 */
	private int payType;

	public CreateRechargeOrderHttpAction(UserAccount account,int payTypeTemp , float price) {
		super("rechargePay!createPayRecord.do", account);
		// map the selected pay type (0 or 1) to the server's code (10 or 20)
		if(payTypeTemp == 0){
			payType = 10;
		}else if(payTypeTemp ==1){
			payType = 20;
		}
		this.price = price;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json) throws JSONException {
		PayRecordResult result = new PayRecordResult();

		result.parseResponse(json);

		return result;
	}

	@Override
	protected void addParams() {
		putInt("payType", payType);
		putFloat("price", price);
	}

}
