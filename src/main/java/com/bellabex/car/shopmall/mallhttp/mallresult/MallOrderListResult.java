/*
 * Parses an order list response: each entry of "order_list" becomes a MallOrderListModels carrying
 * its summary text, amounts, three button flags and its own list of goods image URLs. The models
 * are collected in array order in the list that getOrders returns; an absent or empty order_list
 * gives an empty list.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallOrderListModels;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 */
public class MallOrderListResult extends ServerReturnData {
    /**
     * Null until parseData runs.
     */
    private List orders;
    /**
     * Reassigned to a fresh list for every order, so each model gets its own URL list; after
     * parsing it still points at the last order's list.
     */
    private List imageUrls;

    public List getOrders() {
        return orders;
    }
    @Override
    protected void parseData(JSONObject response) throws JSONException {
        orders = new ArrayList<MallOrderListModels>();
        JSONArray jsonArray = response.optJSONArray("order_list");
        // The length check only skips an empty loop; an absent array and an empty array both leave
        // orders empty.
        if (jsonArray != null && jsonArray.length()>0) {

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String order_id = jsonObject.optString("order_id");
                String add_time_cn = jsonObject.optString("add_time_cn");
                String order_goods_num = jsonObject.optString("order_goods_num");
                String goods_name = jsonObject.optString("goods_name");

                // getJSONArray throws JSONException when the key is missing or not an array, so
                // every order entry must carry this image array or the parse stops.
                JSONArray jsonArray1 = jsonObject.getJSONArray("goods_imgage_list");
                if (jsonArray1 != null) {
                    imageUrls = new ArrayList<String>();
                    for (int j = 0; j < jsonArray1.length(); j++) {

                        String s = jsonArray1.getString(j);
                        imageUrls.add(s);
                    }
                }
                String order_paid = jsonObject.optString("order_paid");
                // optInt gives 0 for a missing or non-numeric value, so an absent flag reads as 0,
                // while the string "1" is converted to 1.
                int pay_button = jsonObject.optInt("pay_button");				//支付按钮
                int cancel_button = jsonObject.optInt("cancel_button");
                int confirm_button = jsonObject.optInt("confirm_button");
                String order_amount = jsonObject.optString("order_amount");
                String order_status_cn = jsonObject.optString("order_status_cn");
                String simple_desc = jsonObject.optString("simple_desc");

                // Positional arguments; their order must match the MallOrderListModels
                // constructor.
                MallOrderListModels mOrderList = new MallOrderListModels(order_id,add_time_cn,order_goods_num,goods_name,imageUrls,order_paid,pay_button,cancel_button,confirm_button,order_amount,order_status_cn,simple_desc);
                orders.add(mOrderList);

            }

        }

    }

}
