/*
 * Turns the list array of a meal-card reply into CarTypeInfo objects and appends one per element
 * to cards.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.CarTypeInfo;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMealCardListResult extends ServerReturnData {

	public List<CarTypeInfo> cards = new ArrayList<CarTypeInfo>();

	@Override
	protected void parseData(JSONObject dataJson) throws JSONException {
		// list must be present: optJSONArray returns null when it is missing, and length is called
		// on the result directly.
		JSONArray cardArray = dataJson.optJSONArray("list");
		for (int i = 0; i < cardArray.length(); i++) {
			JSONObject cardInfo = cardArray.getJSONObject(i);
			// Every field is taken as a string, so numeric prices arrive as text, and missing keys
			// become empty strings.
			String cardId = cardInfo.optString( "card_type_id");
			String typename = cardInfo.optString( "name");
			String daycount = cardInfo.optString( "valid_time" );
			String price = cardInfo.optString( "original_price" );
			String realprice = cardInfo.optString( "pay_price");
			String cardInstruct = cardInfo.optString( "desc" );
			String typeInstruct = cardInfo.optString( "range" );
			
			CarTypeInfo card = new CarTypeInfo(cardId, typename, daycount, price, realprice, cardInstruct,typeInstruct);
			cards.add(card);
		}
	}
}
