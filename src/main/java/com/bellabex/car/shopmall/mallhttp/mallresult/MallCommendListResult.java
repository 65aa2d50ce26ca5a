/*
 * Turns the saleList array of a recommendation reply into MallCommendListModels entries, in array
 * order, exposed through getCommendList.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallCommendListModels;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallCommendListResult extends ServerReturnData {

	private List commendList;

	/**
	 * Null before parseData. After it, this is a list that is empty when saleList is absent or not
	 * an array.
	 */
	public List getCommendList() {
		return commendList;
	}
	@Override
	protected void parseData(JSONObject json) throws JSONException {
		// Rebuilt on each parse, so earlier entries never carry over.
		commendList = new ArrayList();
		JSONArray jsonArray = json.optJSONArray("saleList");
		if(jsonArray != null){
			for(int i=0;i<jsonArray.length();i++){
				// A non-object element makes getJSONObject throw JSONException and aborts the
				// parse, leaving a partly filled list.
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				String saleId = jsonObject.optString("sale_id");
				String goodsName = jsonObject.optString("goods_name");
				String categoryId = jsonObject.optString("category_id");
				String price = jsonObject.optString("price");
				String originPrice = jsonObject.optString("origin_price");
				String mainPicture = jsonObject.optString("main_picture");
				String pictureDesc = jsonObject.optString("picture_desc");
				String simpleDesc = jsonObject.optString("simple_desc");
				String commend = jsonObject.optString("commend");
				String status = jsonObject.optString("status");
				String sortOrder = jsonObject.optString("sort_order");
				String addTime = jsonObject.optString("add_time");

				// All twelve fields stay strings, including the prices, time and sort order. They
				// must follow the constructor's parameter order, since swapping two of them still
				// compiles.
				MallCommendListModels models = new MallCommendListModels(saleId, goodsName, categoryId, price, originPrice, mainPicture, pictureDesc, simpleDesc, commend, status, sortOrder, addTime);
				commendList.add(models);
			}
		}
	}

}
