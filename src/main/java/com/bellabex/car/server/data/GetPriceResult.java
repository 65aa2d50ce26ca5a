/*
 * Parses priceInfo into a FixedGrid that stores three values for each baseType and childType pair,
 * in three separate grids: the base price, the pay price and the discount.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPriceResult extends ServerReturnData {

	public FixedGrid priceTable;

	private boolean available = false;

	@Override
	protected void parseData(JSONObject dataJson) throws JSONException {
		// A fresh table is built on every parse and replaces earlier data.
		priceTable = new FixedGrid();
		// priceInfo, baseType and childType are required; getJSONArray and getInt throw when they
		// are missing.
		JSONArray priceArray = dataJson.getJSONArray("priceInfo");
		if (priceArray.length() > 0) {
			// available records only whether priceInfo had at least one entry, and it stays false
			// before parsing.
			available = true;
		}
		for (int i = 0; i < priceArray.length(); i++) {
			JSONObject priceJson = priceArray.getJSONObject(i);
			int baseType = priceJson.getInt("baseType");
			int childType = priceJson.getInt("childType");
			// A missing price value becomes NaN in its grid cell.
			float basePrice = (float) priceJson.optDouble("basePrice");
			float payPrice = (float) priceJson.optDouble("payPrice");
			float discount = (float) priceJson.optDouble("discount");
			priceTable.setGridOneValue(baseType, childType, basePrice);
			priceTable.setGridTwoValue(baseType, childType, payPrice);
			priceTable.setGridThreeValue(baseType, childType, discount);
		}
	}

	public boolean isAvailable() {
		return available;
	}
}
