/*
 * Parses voucherList into Advertisement objects, one per element. They go into a new list that
 * replaces any earlier one, and getVouchers returns null until parseData has run.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.Advertisement;
import com.bellabex.server.data.ServerReturnData;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVoucherListResult extends ServerReturnData {

    private List<Advertisement> vouchers;

    public List<Advertisement> getVouchers() {
        return vouchers;
    }

    @Override
    protected void parseData(JSONObject dataJson) throws JSONException {
        JSONArray voucherArray = dataJson.getJSONArray("voucherList");
        vouchers = new LinkedList<Advertisement>();
        for (int i = 0; i < voucherArray.length(); i++) {
            JSONObject voucherJson = voucherArray.getJSONObject(i);
            // Missing numeric fields default to 0, except price, which becomes NaN.
            long uid = voucherJson.optLong("uid");
            int state = voucherJson.optInt("state");
            long id = voucherJson.optLong("id");
            long tid = voucherJson.optLong("tid");
            float price = (float) voucherJson.optDouble("price");
            int type = voucherJson.optInt("type");
            String expiryTime = voucherJson.optString("expiry_time");
            String typeName = voucherJson.optString("type_cn");
            // voucher_desc and create_time use getString, so a voucher without either one throws
            // JSONException and the whole parse fails.
            String content = voucherJson.getString("voucher_desc");
            String crateTime = voucherJson.getString("create_time");
            // The argument order follows the Advertisement constructor: uid, state, id, tid,
            // price, type, expiry time, type name, description, creation time.
            Advertisement advert = new Advertisement(uid, state, id, tid, price, type, expiryTime, typeName, content,crateTime);
            vouchers.add(advert);
        }

    }
}
