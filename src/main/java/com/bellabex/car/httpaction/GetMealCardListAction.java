/*
 * Fetches the card type list from card!cardTypeList.do, without an account or any request
 * parameters, and parses the reply into a GetMealCardListResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.GetMealCardListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMealCardListAction extends AbsHttpAction {

	private GetMealCardListResult result;

	public GetMealCardListAction() {
		super("card!cardTypeList.do");
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		// Each parse builds a new result and stores it in the result field, replacing any earlier
		// one.
		result = new GetMealCardListResult();
		result.parseResponse(jo);
		return result;
	}

	@Override
	protected void prepare() {
	}
}
