/*
 * Reads the "payRecord" object of a server reply into a VoucherCreatePayModels. All ten fields are
 * kept as strings, and callers read the result through getPayModels.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.VoucherCreatePayModels;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class VoucherCreatePayResult extends ServerReturnData {

	private VoucherCreatePayModels payModels;
	
	public VoucherCreatePayModels getPayModels() {
		return payModels;
	}

	@Override
	protected void parseData(JSONObject data)  {
		// When payRecord is absent, payModels stays null and getPayModels returns null.
		JSONObject payRecord = data.optJSONObject("payRecord");
		if(payRecord != null){
			// optString renders numeric values as their string form and missing keys as empty
			// strings, so no field here can throw.
			String id = payRecord.optString("id");
			String tid = payRecord.optString("tid");
			String username = payRecord.optString("username");	
			String trade_no = payRecord.optString("trade_no");	
			String state = payRecord.optString("state");	
			String pay_type = payRecord.optString("pay_type");	
			String order_type = payRecord.optString("order_type");	
			String price = payRecord.optString("price");	
			String create_time = payRecord.optString("create_time");	
			String remark = payRecord.optString("remark");	
			payModels = new VoucherCreatePayModels(id, tid, username, trade_no, state, pay_type, order_type, price, create_time, remark);

		}
	}

}
