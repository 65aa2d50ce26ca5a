/*
 * Base for server responses. parseResponse reads the ret code and msg, then passes the data object
 * to the subclass's parseData only when ret is 0 and the data object exists.
 */
package com.bellabex.server.data;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServerReturnData extends HttpResult {

	public int ret;

	public String msg;

	protected abstract void parseData(final JSONObject data) throws JSONException;

	public final void parseResponse(final JSONObject res) throws JSONException {
		// A missing ret reads as 0, which isSuccess treats as success.
		ret = res.optInt("ret");
		msg = res.optString("msg");
		if (isSuccess()) {
			JSONObject data = res.optJSONObject("data");
			if (data != null) {
				parseData(data);
			}
		}
	}

	public boolean isSuccess() {
		return ret == 0;
	}

	@Override
	public String toString() {
		return "AbsServerReturnData [ret=" + ret + ", msg=" + msg + "]";
	}

}
