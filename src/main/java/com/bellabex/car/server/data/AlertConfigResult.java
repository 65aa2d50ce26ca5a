/*
 * Parses the config array into BannerEntry objects and wraps them in a new ItemList. alertConfig
 * is set even when the array is missing, and then holds no entries.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.BannerEntry;
import com.bellabex.car.model.ItemList;
import com.bellabex.server.data.ServerReturnData;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertConfigResult extends ServerReturnData {

    public ItemList alertConfig;

    @SuppressWarnings("unchecked")
    @Override
    protected void parseData(JSONObject dataJson) throws JSONException {

        JSONArray brandArry = dataJson.optJSONArray("config");
        List infos = new LinkedList();
        if (brandArry != null) {
            int count = brandArry.length();
            for (int i = 0; i < count; i++) {
                // A non-object element makes the cast throw, which aborts the parse.
                JSONObject cover = (JSONObject) brandArry.get(i);
                String name = cover.optString("alertTitle");
                // alertType defaults to 2 and is passed as BannerEntry's first argument.
                int time = cover.optInt("alertType", 2);
                String content = cover.optString("alertUrl");
                BannerEntry info = new BannerEntry(time, name, content);
                infos.add(info);
            }
        }
        alertConfig = new ItemList(infos);

    }
}
