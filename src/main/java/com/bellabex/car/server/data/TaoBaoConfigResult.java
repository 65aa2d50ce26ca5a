/*
 * Copies the partner, seller and RSA key strings from a server reply into public fields. Any
 * missing key yields an empty string.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

/**
 * 淘宝配置 result
 */
public class TaoBaoConfigResult extends ServerReturnData {
	public String partner;
	public String seller;
	public String rsaPrivate;
	public String rsaPublic;

	@Override
	protected void parseData(JSONObject data) {
		partner = data.optString("partner");
		seller = data.optString("seller");
		rsaPrivate = data.optString("rsa_private");
		rsaPublic = data.optString("rsa_public");
	}
}
