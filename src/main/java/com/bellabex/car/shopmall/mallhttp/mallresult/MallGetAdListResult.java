/*
 * Converts the adList array into MallAdListModles entries of type, sale_id and image, exposed
 * through getAdList.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallAdListModles;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallGetAdListResult extends ServerReturnData {

	private List adList;

	/**
	 * Null before parseData, and an empty list rather than null when the reply lacks adList.
	 */
	public List getAdList() {
		return adList;
	}

	@Override
	protected void parseData(JSONObject json) throws JSONException {
		// Replaced on each parse.
		adList = new ArrayList();
		JSONArray jsonArray = json.optJSONArray("adList");
		if(jsonArray != null){
			for(int i=0;i<jsonArray.length();i++){
				// A non-object element throws JSONException from here and ends the parse.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String type = jsonObject.optString("type");
				String saleId = jsonObject.optString("sale_id");
				String image = jsonObject.optString("image");
				MallAdListModles models = new MallAdListModles(type, saleId, image);
				adList.add(models);
			}
		}
	}

}
