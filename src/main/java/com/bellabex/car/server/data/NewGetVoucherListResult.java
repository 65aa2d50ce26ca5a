/*
 * Parses voucherList into NewVoucher objects in a fresh list on each parse; getVouchers returns
 * null before parseData runs.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.NewVoucher;
import com.bellabex.server.data.ServerReturnData;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGetVoucherListResult extends ServerReturnData {

	private List<NewVoucher> vouchers;

	public List<NewVoucher> getVouchers() {
		return vouchers;
	}

	@Override
	protected void parseData(JSONObject dataJson) throws JSONException {
		// Only voucherList itself is required. Each field is read with an opt method, so a missing
		// one becomes 0, an empty string, or NaN for price.
		JSONArray voucherArray = dataJson.getJSONArray("voucherList");
		vouchers = new LinkedList<NewVoucher>();
		for (int i = 0; i < voucherArray.length(); i++) {
			JSONObject voucherJson = voucherArray.getJSONObject(i);
			long uid = voucherJson.optLong("uid");
			int state = voucherJson.optInt("state");
			long id = voucherJson.optLong("id");
			long tid = voucherJson.optLong("tid");
			float price = (float) voucherJson.optDouble("price");
			int type = voucherJson.optInt("type");
			String expiryTime = voucherJson.optString("expiry_time");
			String crateTime = voucherJson.optString("create_time");
			String name = voucherJson.optString("voucher_name");
			String content = voucherJson.optString("voucher_desc");
			long cid = voucherJson.optLong("cid");
			long aid = voucherJson.optLong("aid");
			// The constructor order differs from the order the fields are read: name, id, type,
			// price, state, tid, uid, cid, expiry time, creation time, aid, description.
			NewVoucher newVoucher = new NewVoucher(name, id, type, price, state, tid, uid, cid, expiryTime, crateTime, aid, content);
			vouchers.add(newVoucher);
		}

	}
}
