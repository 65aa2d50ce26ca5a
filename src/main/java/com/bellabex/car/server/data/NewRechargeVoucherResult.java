/*
 * Turns the "listdata" array of a server reply into a list of NewRechargeVoucherModles. Each
 * voucher is built from five string fields, and callers read the list through getVouchers after
 * parsing.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.NewRechargeVoucherModles;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRechargeVoucherResult extends ServerReturnData {
	private List vouchers;

	public List getVouchers() {
		return vouchers;
	}
	
	@Override
	protected void parseData(JSONObject data) throws JSONException {
		// A new list is made on each parse, so a reply without "listdata" leaves an empty list,
		// not null.
		this.vouchers = new ArrayList();
		JSONArray jsonArray = data.optJSONArray("listdata");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws JSONException for a non-object element, and that aborts the
				// whole parse through the declared exception.
				JSONObject item = jsonArray.getJSONObject(i);
				String flag = item.optString("flag");
				String card_type_id = item.optString("card_type_id");
				String name = item.optString("name");
				String simple_desc = item.optString("simple_desc");
				String price = item.optString("price");
				NewRechargeVoucherModles modle = new NewRechargeVoucherModles(flag,card_type_id,name,simple_desc,price);
				this.vouchers.add(modle);
			}
		}
	}

}
