/*
 * Parses the advertList array of a server reply into NavigationEntry objects and appends them to
 * adverts, which is never cleared here.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.NavigationEntry;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertiseListResult extends ServerReturnData {

	public List adverts = new ArrayList();

	@Override
	protected void parseData(JSONObject dataJson) {
		JSONArray advertArray = dataJson.optJSONArray("advertList");
		// A missing advertList leaves the list unchanged, and a non-object element gives null from
		// optJSONObject and is skipped.
		if (advertArray != null) {
			for (int i = 0; i < advertArray.length(); i++) {
				JSONObject carValueInfo = advertArray.optJSONObject(i);
				if (carValueInfo != null) {
					// Entries with a missing id (default -1) or an id of 0 or less are skipped.
					long index = carValueInfo.optLong("id", -1);
					if (index > 0) {
						// url becomes the entry's name and content its image URL, while remark and
						// type pass through as they are.
						String name = carValueInfo.optString("url", "");
						String desc = carValueInfo.optString("remark");
						int type = carValueInfo.optInt("type");
						String imageUrl = carValueInfo.optString("content");
						NavigationEntry entry = new NavigationEntry(type, imageUrl, desc, name, index);
						adverts.add(entry);
					}
				}
			}
		}
	}
}
