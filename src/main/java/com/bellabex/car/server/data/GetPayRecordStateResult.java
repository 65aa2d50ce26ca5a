/*
 * Reads an order's payment state, which PayStateCallback tests to choose between success and
 * retry.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayRecordStateResult extends ServerReturnData {

    /** 订单状态  1 已支付 */
    public int state;

    @Override
    protected void parseData(JSONObject dataJson) throws JSONException {
        // A missing or non-numeric state throws JSONException.
        state = dataJson.getInt("state");

    }

    public boolean isPaid() {
        // Only 1 counts as paid; any other value, such as 0 or 2, counts as unpaid.
        return state == 1;
    }

}
