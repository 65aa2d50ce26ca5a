/*
 * Reads the payRecord object of a create-pay reply into one MallCreateAWPayModels, keeping all ten
 * of its fields as strings.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallCreateAWPayModels;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class MallCreatePayResult extends ServerReturnData {

	private MallCreateAWPayModels payRecord;

	/**
	 * Null when the reply has no payRecord object or parseData has not run.
	 */
	public MallCreateAWPayModels getPayRecord() {
		return payRecord;
	}
	@Override
	protected void parseData(JSONObject json) {
		// optJSONObject gives null for a missing or non-object key, so this parse does not throw
		// and simply leaves payRecord unset.
		JSONObject jsonObject = json.optJSONObject("payRecord");
		if(jsonObject != null){
			String id = jsonObject.optString("id");
			String tid = jsonObject.optString("tid");
			String username = jsonObject.optString("username");
			String tradeNo = jsonObject.optString("trade_no");
			String state = jsonObject.optString("state");
			String payType = jsonObject.optString("pay_type");
			String orderType = jsonObject.optString("order_type");
			String price = jsonObject.optString("price");
			String createTime = jsonObject.optString("create_time");
			String remark = jsonObject.optString("remark");
			payRecord = new MallCreateAWPayModels(id, tid, username, tradeNo, state, payType, orderType, price, createTime, remark);
		}
	}

}
