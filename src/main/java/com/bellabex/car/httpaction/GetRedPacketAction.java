/*
 * Sends a transaction id to transaction!sendRedpacket.do for the signed-in account and parses the
 * reply into a GetRedPacketResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetRedPacketResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRedPacketAction extends AccountHttpAction {

	public GetRedPacketAction(UserAccount ua, String tid) {
		super("transaction!sendRedpacket.do", ua);
		this.tid = tid;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		GetRedPacketResult gPV = new GetRedPacketResult();
		gPV.parseResponse(jo);
		return gPV;
	}

	@Override
	protected void buildRequestParams() {
		// The tid is already a string and is sent unchanged, unlike the actions here that take a
		// long id and convert it.
		putString("tid", tid);
	}

	private String tid;

}
