/*
 * Turns the data object's accountOpList array into AccountDeal entries and appends them to deals,
 * one for each element whose op_time parses. A missing array leaves the list empty.
 */
package com.bellabex.server.data;

import com.bellabex.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountDealListResult extends ServerReturnData {

	public List deals = new ArrayList();

	@Override
	protected void parseData(final JSONObject data) {
		JSONArray array = data.optJSONArray("accountOpList");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				float amount = (float) obj.optDouble("amount");
				int type = obj.optInt("op_type");
				// If the time fails to parse, the whole entry is skipped, so deals can be shorter
				// than the array. The current date set here is never kept, because every other
				// path overwrites it.
				Date time = new Date();
				try {
					time = DateUtils.parse(obj.optString("op_time"));
				} catch (ParseException e) {
					e.printStackTrace();
					continue;
				}
				long id = obj.optLong("id");
				int tag = obj.optInt("op_tag");
				String accountName = obj.optString("account_name");
				AccountDeal ad = new AccountDeal(amount, type, id, time, tag,
						accountName);
				deals.add(ad);
			}
		}
	}

}
