/*
 * Converts the iconList array into MallCateIconModles entries holding category_id, category_name
 * and icon, in array order, exposed through getIconList.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallCateIconModles;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallGetCateIconResult extends ServerReturnData {

	private List iconList;

	/**
	 * Null before parseData, and empty when iconList is missing or not an array.
	 */
	public List getIconList() {
		return iconList;
	}
	@Override
	protected void parseData(JSONObject json) throws JSONException {
		// A fresh list is made per parse, so repeated parses do not duplicate entries.
		iconList = new ArrayList();
		JSONArray jsonArray = json.optJSONArray("iconList");
		if(jsonArray != null){
			for(int i=0;i<jsonArray.length();i++){
				// Throws JSONException for an element that is not an object.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String categoryId = jsonObject.optString("category_id");
				String categoryName = jsonObject.optString("category_name");
				String icon = jsonObject.optString("icon");
				MallCateIconModles modles = new MallCateIconModles(categoryId, categoryName, icon);
				iconList.add(modles);
			}
		}
	}

}
