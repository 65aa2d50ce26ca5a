/*
 * Asks card!buyCard.do to buy a card of the given type and parses the reply into a
 * GoBuyCardResult. It extends AbsHttpAction rather than AccountHttpAction, so it keeps the account
 * itself and sends the account's mobile number as username together with cardTypeId.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GoBuyCardResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GoBuyCardAction extends AbsHttpAction {

	public GoBuyCardAction(String cardTypeId, UserAccount ua) {
		super("card!buyCard.do");
		this.account = ua;
		this.cardTypeId = cardTypeId;
	}

	private UserAccount account;
	private String cardTypeId;

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		result = new GoBuyCardResult();
		result.parseResponse(jo);
		return result;
	}

	@Override
	protected void prepare() {
		// The account must be non-null by the time prepare runs.
		putString("username", account.getMobileno());
		putString("cardTypeId", cardTypeId);
	}

	private GoBuyCardResult result;

}
