/*
 * Reads expect_time as a string; optString gives an empty string when the key is missing.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class ExpectTimeData extends ServerReturnData {

    private String expectTime;

    public String getExpectTime() {
        // expectTime is null only before parseData runs, and callers then get an empty string too.
        return expectTime == null ? "" : expectTime;
    }

    @Override
    protected void parseData(JSONObject dataJson) {
        expectTime = dataJson.optString("expect_time");
    }
}
