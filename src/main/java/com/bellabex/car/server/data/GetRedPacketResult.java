/*
 * Reads the account string from a red-packet reply. It is empty when the key is missing and null
 * before parseData runs.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class GetRedPacketResult extends ServerReturnData {

    private String account;

    public String getAccount() {
        return account;
    }

    @Override
    protected void parseData(JSONObject dataJson) {
        account = dataJson.optString("account");
    }
}
