/*
 * Deletes an address category by sending its classifyId as a string and reading a CommonResult
 * back. The only constructor is protected and passes a null action name and a null account to the
 * base.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAddressClassifyHttpAction extends AccountHttpAction {
	private long classifyId;

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		CommonResult result = new CommonResult();

		result.parseResponse(json);

		return result;
	}

	@Override
	protected void addParams() {
		putString("classifyId", classifyId + "");
	}

	protected DeleteAddressClassifyHttpAction() {
		super(null, null);
	}

}
