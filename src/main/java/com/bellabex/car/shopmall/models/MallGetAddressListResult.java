/*
 * Turns a server response's data object into a list of MallAddressListModels. parseData overrides
 * the ServerReturnData hook, walks the "address_list" JSON array and builds one model per element,
 * and getAddressList hands back the result. The list is created afresh on every parseData call, so
 * it reflects only the latest parse and is null before any parse has run.
 */
package com.bellabex.car.shopmall.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bellabex.server.data.ServerReturnData;

public class MallGetAddressListResult extends ServerReturnData{
    /**
     * A raw List that holds MallAddressListModels entries, so callers must cast each element they
     * read.
     */
    private List addressList ;

    @Override
    protected void parseData(JSONObject data) throws JSONException {
        // The list is created before the null check, so a missing or non-array "address_list"
        // yields an empty list rather than null.
        addressList = new ArrayList();
        // optJSONArray returns null instead of throwing when the key is absent or its value is not
        // an array.
        JSONArray addressListJosnAry = data.optJSONArray("address_list");
        if (addressListJosnAry != null) {
            for (int i = 0; i < addressListJosnAry.length(); i++) {
                // getJSONObject throws JSONException if an element is not an object, which ends
                // the parse. Entries added before that point stay in the list.
                JSONObject singleApplianceJson = addressListJosnAry.getJSONObject(i);
                // optString returns an empty string for a missing key, so absent fields become ""
                // rather than null.
                String address_id = singleApplianceJson.optString("address_id");
                String uid = singleApplianceJson.optString("address_id");
                String consignee = singleApplianceJson.optString("consignee");
                String mobile = singleApplianceJson.optString("mobile");
                String province_id = singleApplianceJson.optString("province_id");
                String city_id = singleApplianceJson.optString("city_id");
                String district_id = singleApplianceJson.optString("district_id");
                String address = singleApplianceJson.optString("address");
                String status = singleApplianceJson.optString("status");
                String add_time = singleApplianceJson.optString("add_time");
                String provice = singleApplianceJson.optString("provice");
                String city = singleApplianceJson.optString("city");
                String district = singleApplianceJson.optString("district");
                String address_info = singleApplianceJson.optString("address_info");
                String is_default = singleApplianceJson.optString("is_default");
                MallAddressListModels mMallAddressList = new MallAddressListModels(address_id,uid
                ,consignee,mobile,province_id,city_id,district_id,address,status,
                      add_time,provice,city,district,address_info,is_default);
                addressList.add(mMallAddressList);
            }
        }
    }

    public List getAddressList() {
        return addressList;
    }
}
