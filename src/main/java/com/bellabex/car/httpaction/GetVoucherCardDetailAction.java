/*
 * Fetches the details of a card type from card!cardDetail.do, without an account, sending the flag
 * and card type id strings unchanged, and parses the reply into a NewVoucherCardResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.NewVoucherCardResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVoucherCardDetailAction extends AbsHttpAction {
	private String flag;
	private String cardTypeId;

	public GetVoucherCardDetailAction(String flag, String cardTypeId) {
		super("card!cardDetail.do");
		this.flag = flag;
		this.cardTypeId = cardTypeId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject arg0) throws JSONException {
		NewVoucherCardResult result = new NewVoucherCardResult();
		result.parseResponse(arg0);

		return result;
	}

	@Override
	protected void prepare() {
		putString("flag", flag);
		// The id is sent under card_type_id, while GoBuyCardAction sends its card type under
		// cardTypeId.
		putString("card_type_id", cardTypeId);
	}

}
