/*
 * Captures the id field of a successful response's data, or 0 when the field is absent.
 */
package com.bellabex.server.data;

import org.json.JSONObject;

public class IdCommonResult extends ServerReturnData {

	public long resultId;

	@Override
	protected void parseData(final JSONObject data) {
		resultId = data.optLong("id");
	}

}
