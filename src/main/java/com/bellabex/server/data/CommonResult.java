/*
 * Result whose data object is ignored, so only the shared ret and msg are kept.
 */
package com.bellabex.server.data;

import org.json.JSONObject;

public class CommonResult extends ServerReturnData {

	@Override
	protected void parseData(final JSONObject data) {
	}

}
