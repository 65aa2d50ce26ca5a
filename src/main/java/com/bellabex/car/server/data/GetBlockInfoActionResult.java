/*
 * Parses a block-info reply, where can_service decides whether any price data is read.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * "can_service" : true/false  
 * "priceInfo" : { //价格信息
 * "baseType" :基础选项类型,   [标记价格表第一维]
 * "basePrice" : 价格,         [内容]
 * "payPrice" : 实际支付的价格, [内容]
 * "discount" : 折扣,          [内容]
 * },
 * </pre>
 */
public class GetBlockInfoActionResult extends ServerReturnData {

	/** 能否预约 */
	public boolean canService;

	public SizedGrid priceInfo;

	@Override
	protected void parseData(JSONObject dataJson) throws JSONException {
		canService = dataJson.optBoolean("can_service");
		// When can_service is false or absent, priceInfo stays null.
		if (canService) {
			// Here priceInfo must be an array, and each element needs integer baseType and
			// childType, or a JSONException aborts the parse.
			JSONArray priceArray = dataJson.getJSONArray("priceInfo");
			// The grid is sized to the entry count plus 20, so 3 entries give 23.
			priceInfo = new SizedGrid(priceArray.length() + 20);
			for (int i = 0; i < priceArray.length(); i++) {
				JSONObject priceJson = priceArray.getJSONObject(i);
				int baseType = priceJson.getInt("baseType");
				int childType = priceJson.getInt("childType");
				float basePrice = (float) priceJson.optDouble("basePrice");
				float payPrice = (float) priceJson.optDouble("payPrice");
				float discount = (float) priceJson.optDouble("discount");
			}
		}
	}
}
