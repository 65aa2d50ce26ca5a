/*
 * Parses a region list: each object in "region_list" becomes a MallRegionModels holding its id,
 * parent id, name and type, kept in array order in the list getRegions returns.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallRegionModels;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区列表
 */
public class MallRegionResult extends ServerReturnData {
    private List regions;

    public List getRegions() {
        return regions;
    }

    @Override
    protected void parseData(JSONObject response) throws JSONException {
        // A new list each parse; it stays empty when region_list is missing or not an array.
        regions =new ArrayList<MallRegionModels>();
        JSONArray jsonArray = response.optJSONArray("region_list");
        if (jsonArray != null) {

            for (int i = 0; i < jsonArray.length(); i++) {

                // getJSONObject throws JSONException for a non-object element, ending the parse.
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String region_id = jsonObject.optString("region_id");
                String parent_id = jsonObject.optString("parent_id");
                String region_name = jsonObject.optString("region_name");
                String region_type = jsonObject.optString("region_type");
                MallRegionModels region = new MallRegionModels( region_id,  parent_id,
                         region_name,  region_type);
                regions.add(region);

            }
        }
    }
}
