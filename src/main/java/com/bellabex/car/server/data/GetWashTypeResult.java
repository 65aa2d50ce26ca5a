/*
 * Converts the listdata array into WashItem objects appended to washTypes, keeping every field as
 * a string.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.WashItem;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWashTypeResult extends ServerReturnData {

    public List<WashItem> washTypes = new ArrayList<WashItem>();

    @Override
    protected void parseData(JSONObject dataJson) throws JSONException {
        // listdata must be present: a missing key gives null from optJSONArray, and the loop then
        // dereferences that null.
        JSONArray typesArray = dataJson.optJSONArray("listdata");
        for (int i = 0; i < typesArray.length(); i++) {
            JSONObject typeInfo = typesArray.getJSONObject(i);
            String baseType = typeInfo.optString("base_type");
            String childType = typeInfo.optString("child_type");
            String price = typeInfo.optString("base_price");
            String realPrice = typeInfo.optString("pay_price");
            String instruct = typeInfo.optString("service_name");
            String time = typeInfo.optString("service_time");
            // flexible_price fills the last WashItem argument, while service_name and service_time
            // become its instruction and time. Missing keys yield empty strings.
            String extra = typeInfo.optString("flexible_price");
            WashItem washItem = new WashItem(baseType, childType, price, realPrice, instruct, time, extra);
            washTypes.add(washItem);
        }
    }
}
