/*
 * Parses a goods listing: each object in "saleList" becomes a MallClassifySaleListModel, appended
 * in array order to the list getSales returns. Items carry the same fields as the hot goods list
 * plus goods_type. A missing array leaves the list empty and a missing key gives an empty string.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallClassifySaleListModel;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品列表
 */
public class MallSaleListResult extends ServerReturnData {

    private List sales;
    public List getSales() {
        return sales;
    }

    @Override
    protected void parseData(JSONObject response) throws JSONException {

        // Reading the array before creating the list is harmless, since optJSONArray returns null
        // instead of throwing.
        JSONArray jsonArray = response.optJSONArray("saleList");
        sales = new ArrayList<MallClassifySaleListModel>();

        if (jsonArray != null) {

            for (int i = 0; i < jsonArray.length(); i++) {

                // A non-object element makes getJSONObject throw JSONException and ends the parse.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String sale_id = jsonObject.optString("sale_id");
                String goods_name= jsonObject.optString("goods_name");
                String category_id= jsonObject.optString("category_id");
                String price= jsonObject.optString("price");
                String origin_price= jsonObject.optString("origin_price");
                String main_picture= jsonObject.optString("main_picture");
                String picture_desc= jsonObject.optString("picture_desc");
                String simple_desc= jsonObject.optString("simple_desc");
                String commend= jsonObject.optString("commend");
                String status= jsonObject.optString("status");
                String sort_order= jsonObject.optString("sort_order");
                String add_time= jsonObject.optString("add_time");
                String goods_type= jsonObject.optString("goods_type");

                // Positional arguments; their order must match the MallClassifySaleListModel
                // constructor.
                MallClassifySaleListModel saleList = new MallClassifySaleListModel(sale_id,goods_name,category_id,price,origin_price,main_picture,picture_desc,
                        simple_desc,commend,status,sort_order,add_time,goods_type);
                sales.add(saleList);
            }
        }
    }
}
