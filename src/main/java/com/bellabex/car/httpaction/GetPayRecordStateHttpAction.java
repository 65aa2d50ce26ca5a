/*
 * Looks up the state of a payment record by its trade number through
 * payCallback!getPayRecordState.do and returns it as a GetPayRecordStateResult. The endpoint and
 * account go to AccountStrongCallbackHttpAction, and tradeNo is this action's only own parameter.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetPayRecordStateResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayRecordStateHttpAction extends
		AccountStrongCallbackHttpAction {

	public GetPayRecordStateHttpAction(UserAccount ua, String tradeNo) {
		super("payCallback!getPayRecordState.do", ua);
		this.tradeNo = tradeNo;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		GetPayRecordStateResult resultt = new GetPayRecordStateResult();
		resultt.parseResponse(jo);
		return resultt;
	}

	@Override
	protected void buildRequestParams() {
		putString("tradeNo", tradeNo);
	}

	private String tradeNo;

}
