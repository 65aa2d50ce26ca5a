/*
 * Parses a goods category list: each object in "categoryList" becomes a
 * MallClassifyTitleSaleCateGorylistModel with its id, name, keywords, description, parent id, sort
 * order and show flag, in array order. A missing array leaves the list empty and a missing key
 * gives an empty string.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallClassifyTitleSaleCateGorylistModel;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品分类名称
 */
public class MallSaleCateGoryResult extends ServerReturnData {

    private List categories;

    public List getCategories() {
        return categories;
    }
    @Override
    protected void parseData(JSONObject response) throws JSONException {
        // Recreated on every parse so earlier categories are not kept.
        categories = new ArrayList<MallClassifyTitleSaleCateGorylistModel>();

        JSONArray jsonArray = response.optJSONArray("categoryList");
        if (jsonArray != null) {

            for (int i = 0; i < jsonArray.length(); i++) {

                // A non-object element makes getJSONObject throw JSONException.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String category_id = jsonObject.optString("category_id");
                String category_name= jsonObject.optString("category_name");
                String keywords= jsonObject.optString("keywords");
                String category_desc= jsonObject.optString("category_desc");
                // Parent id, sort order and show flag are stored as received; no nesting, sorting
                // or filtering happens here.
                String parent_id= jsonObject.optString("parent_id");
                String sort_order= jsonObject.optString("sort_order");
                String is_show= jsonObject.optString("is_show");

                MallClassifyTitleSaleCateGorylistModel saleCateGory = new MallClassifyTitleSaleCateGorylistModel(category_id,category_name,keywords,category_desc,parent_id,sort_order,is_show);
                categories.add(saleCateGory);
            }
        }
    }
}
