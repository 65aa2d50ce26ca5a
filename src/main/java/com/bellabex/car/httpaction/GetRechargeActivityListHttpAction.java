/*
 * Fetches the list of recharge activities from rechargeActivity!getRechargeActivityList.do with no
 * request parameters and returns them as a RechargeActivityResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.RechargeActivityResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRechargeActivityListHttpAction extends AbsHttpAction {
	public GetRechargeActivityListHttpAction(UserAccount ua) {
		super("rechargeActivity!getRechargeActivityList.do");

	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		// A new result object is built for every reply, so nothing is kept from one parse to the
		// next.
		RechargeActivityResult rechargeActivityResult = new RechargeActivityResult();
		rechargeActivityResult.parseResponse(jo);
		return rechargeActivityResult;
	}

	@Override
	protected void prepare() {

	}
}
