/*
 * Reads tid from the reply as an int, defaulting to 0 when it is missing or not numeric.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class LastTransactionIdData extends ServerReturnData {

    public int tid;

    @Override
    protected void parseData(JSONObject dataJson) {
        tid = dataJson.optInt("tid", 0);
    }
}
