/*
 * Fetches transaction prices from price!getTransactionPrice.do for the given account, with no
 * parameters of its own, and parses them into a TransactionPriceResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.TransactionPriceResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTransactionPriceHttpAction extends AccountHttpAction {

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		TransactionPriceResult resut = new TransactionPriceResult();
		resut.parseResponse(jo);
		return resut;
	}

	@Override
	protected void buildRequestParams() {
	}

	/**
	 * This protected constructor passes a null path and a null account; only the public
	 * constructor sets the endpoint.
	 */
	protected GetTransactionPriceHttpAction() {
		super(null, null);
	}

	public GetTransactionPriceHttpAction(UserAccount account) {
		super("price!getTransactionPrice.do", account);
	}

}
