/*
 * Reads the account balance from a successful response's data object and stores it as a float.
 */
package com.bellabex.server.data;

import org.json.JSONObject;

public class AccountBalanceResult  extends ServerReturnData {

	public float balance;

	@Override
	protected void parseData(final JSONObject data) {
		balance = (float) data.optDouble("balance");
	}

}
