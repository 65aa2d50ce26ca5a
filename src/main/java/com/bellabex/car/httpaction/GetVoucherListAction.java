/*
 * Fetches the account's vouchers from voucher!getVoucherList.do, filtered by a state number, and
 * parses them into a GetVoucherListResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVoucherListAction extends AccountHttpAction {

	public GetVoucherListAction(UserAccount ua, int rest) {
		super("voucher!getVoucherList.do", ua);
		// showMessageRes only stores the state, so calling it again after construction changes the
		// state that buildRequestParams sends.
		this.showMessageRes(rest);
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		// The most recent parsed result is kept in the result field.
		result = new GetVoucherListResult();
		result.parseResponse(jo);
		return result;
	}

	public void showMessageRes(int rest) {
		this.state = rest;
	}

	@Override
	protected void buildRequestParams() {
		putString("state", "" + getState());
	}

	private GetVoucherListResult result;

	public int getState() {
		return state;
	}

	private int state;

}
