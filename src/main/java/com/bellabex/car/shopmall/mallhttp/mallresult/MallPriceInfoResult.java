/*
 * Reads the four price figures of a price response as strings; only the total is exposed through a
 * getter.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回价格
 */
public class MallPriceInfoResult extends ServerReturnData {
    private String totalPrice,logisticFreight,discount,realPrice;

    public String getTotalPrice(){
        return totalPrice;
    }
    @Override
    protected void parseData(JSONObject response) throws JSONException {
        // getString throws JSONException for a missing key, so all four keys are required.
        totalPrice = response.getString("total_price");
        logisticFreight = response.getString("logistic_freight");
        discount = response.getString("discount");
        realPrice = response.getString("real_price");
    }
}
