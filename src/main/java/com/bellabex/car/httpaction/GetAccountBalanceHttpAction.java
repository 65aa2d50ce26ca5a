/*
 * Fetches the account balance and stores it on the account. While parsing, balanceChanged is set
 * when a previously known balance differs from the new amount. No extra parameters are sent beyond
 * the base credentials.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.AccountBalanceResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccountBalanceHttpAction extends AccountHttpAction {
	
	private boolean balanceChanged;
	
	public GetAccountBalanceHttpAction(UserAccount account) {
		super("account!getUserAccountBalance.do", account);
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json) throws JSONException {
		AccountBalanceResult result = new AccountBalanceResult();

		result.parseResponse(json);
		
		// With no earlier balance the flag stays false, so the first fetch never counts as a
		// change.
		if(account.getBalance()!=null){
			if(result.balance!=account.getBalance().getAmount())
				balanceChanged = true;
		}
		
		account.setBalance(result.balance);

		return result;
	}

	@Override
	protected void addParams() {
	}
}
