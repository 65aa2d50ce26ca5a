/*
 * Parses the mall-open flag. getInt makes a missing or non-numeric open key throw JSONException
 * instead of defaulting.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIsOpenResult extends ServerReturnData {

	private int open;

	/**
	 * 得到是否开通商城接口返回结果
	 */

	public int getOpen() {
		return open;
	}

	@Override
	protected void parseData(JSONObject json) throws JSONException {
		open = json.getInt("open");
	}

}
