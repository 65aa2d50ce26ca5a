/*
 * Parses a hot-selling goods response: each object in the "saleList" array becomes one
 * MallHotGoodsModles, appended in array order to the list that getHotGoods returns. A missing or
 * non-array saleList yields an empty list, and a missing key inside an item yields an empty string
 * for that field.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallHotGoodsModles;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取热销商品
 */
public class MallHotGoodsResult extends ServerReturnData {

    /**
     * Null until parseData runs; never null after it.
     */
    private List hotGoods;
    public List getHotGoods() {
        return hotGoods;
    }

    @Override
    protected void parseData(JSONObject response) throws JSONException {
        // A new list on every parse, so items from an earlier response are dropped.
        hotGoods =new ArrayList<MallHotGoodsModles>();
        JSONArray jsonArray = response.optJSONArray("saleList");
        if (jsonArray != null) {

            for (int i = 0; i < jsonArray.length(); i++) {

                // getJSONObject throws JSONException if an element is not an object, which aborts
                // the whole parse.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String sale_id = jsonObject.optString("sale_id");
                String goods_name = jsonObject.optString("goods_name");
                String category_id = jsonObject.optString("category_id");
                // Prices stay strings such as "12.80"; no number format is checked here.
                String price = jsonObject.optString("price");
                String origin_price = jsonObject.optString("origin_price");
                String main_picture = jsonObject.optString("main_picture");

                String picture_desc = jsonObject.optString("picture_desc");
                String simple_desc = jsonObject.optString("simple_desc");
                String commend = jsonObject.optString("commend");
                String status = jsonObject.optString("status");
                String sort_order = jsonObject.optString("sort_order");
                String add_time = jsonObject.optString("add_time");

                MallHotGoodsModles mHot = new MallHotGoodsModles(sale_id,goods_name,category_id,price,origin_price,main_picture,picture_desc,simple_desc,commend,status,sort_order,add_time);
                hotGoods.add(mHot);

            }
        }
    }
}
