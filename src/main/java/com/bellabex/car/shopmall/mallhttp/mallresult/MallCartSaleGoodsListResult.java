/*
 * Turns the cartList array of a cart reply into MallCartSaleGoodsListModels entries, one per
 * element and in array order, exposed through getGoodsList.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallCartSaleGoodsListResult extends ServerReturnData {

	private List goodsList;

	/**
	 * Returns null until parseData has run. After that it returns a list, which is empty when
	 * cartList is missing.
	 */
	public List getGoodsList() {
		return goodsList;
	}
	@Override
	protected void parseData(JSONObject json) throws JSONException {
		// A new list is made on every parse, so a second parse replaces the entries rather than
		// appending to them.
		goodsList = new ArrayList();
		JSONArray jsonArray = json.optJSONArray("cartList");
		if(jsonArray != null){
			for(int i=0;i<jsonArray.length();i++){
				// getJSONObject throws JSONException if an element is not an object, which stops
				// the whole parse.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String saleId = jsonObject.optString("sale_id");
				String goodsId = jsonObject.optString("goods_id");
				String goodsName = jsonObject.optString("goods_name");
				String styleName = jsonObject.optString("style_name");
				// The price is the only double, and optDouble yields NaN when goods_price is
				// missing.
				double goodsPrice = jsonObject.optDouble("goods_price");
				String mainPicture = jsonObject.optString("main_picture");
				String simpleDesc = jsonObject.optString("simple_desc");
				String goodsNum = jsonObject.optString("goods_num");
				String goodsType = jsonObject.optString("goods_type");

				MallCartSaleGoodsListModels modles = new MallCartSaleGoodsListModels(saleId, goodsId, goodsName, styleName, goodsPrice, mainPicture, simpleDesc, goodsNum, goodsType);
				goodsList.add(modles);
			}
		}
	}

}
