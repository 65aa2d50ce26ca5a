/*
 * Parses a sale item detail response: top-level fields plus three lists, picture description
 * strings, goods variants from "goods_list" and picture sizes from "picture_desc_sizes", are
 * passed together into one MallSaleDetailModels. The lists are rebuilt on each parse, and the
 * detail is built last so it receives them filled. picture_desc is required, while goods_list and
 * the sizes are optional.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallSaleDetailGoodsListModel;
import com.bellabex.car.shopmall.models.MallSaleDetailModels;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详细信息
 */
public class MallSaleDetailResult extends ServerReturnData {

    /**
     * Raw lists holding variant models, picture strings and int[][] sizes, in that order.
     */
    private List goodsModels, pictureDescs, pictureSizes;

    /**
     * Null until parseData runs.
     */
    private MallSaleDetailModels detail;

    public List getGoodsModels() {
        return goodsModels;
    }

    @Override
    protected void parseData(JSONObject response) throws JSONException {
        goodsModels = new ArrayList<MallSaleDetailGoodsListModel>();
        pictureDescs = new ArrayList<String>();
        pictureSizes = new ArrayList<int[][]>();

        String sale_id = response.optString("sale_id");
        String goods_name = response.optString("goods_name");
        String category_id = response.optString("category_id");
        String price = response.optString("price");
        String main_picture = response.optString("main_picture");
        String simple_desc = response.optString("simple_desc");

        // getJSONArray throws JSONException if picture_desc is missing or not an array, so this
        // key is required even though goods_list is optional.
        JSONArray jsonArray = response.getJSONArray("picture_desc");
        if (jsonArray != null) {

            for (int i = 0; i < jsonArray.length(); i++) {
                String p = jsonArray.getString(i);
                pictureDescs.add(p);
            }
        }

        String sale_volume = response.optString("sale_volume");
        String area = response.optString("area");
        String logistic_freight = response.optString("logistic_freight");

        JSONArray jsonArray1 = response.optJSONArray("goods_list");
        if (jsonArray1 != null) {

            for (int i = 0; i < jsonArray1.length(); i++) {
                // A non-object variant element makes getJSONObject throw, stopping the parse.
                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                String goods_id = jsonObject.optString("goods_id");
                String style_name = jsonObject.optString("style_name");
                String main_picture1 = jsonObject.optString("main_picture");
                String goods_price = jsonObject.optString("goods_price");
                String stock = jsonObject.optString("stock");
                String goods_type = jsonObject.optString("goods_type");

                MallSaleDetailGoodsListModel gDetailModel = new MallSaleDetailGoodsListModel(goods_id, style_name, main_picture1, goods_price, stock, goods_type);
                goodsModels.add(gDetailModel);
            }
            // Sizes are read only inside the goods_list branch, so when goods_list is absent
            // pictureSizes stays empty.
            JSONArray jsonArray2 = response.optJSONArray("picture_desc_sizes");
            if (jsonArray2 != null) {
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONArray jsonArray3 = jsonArray2.getJSONArray(i);
                    if (jsonArray3 != null) {
                        // Takes the first two numbers of each entry and wraps them as a one-row
                        // array, so [750, 400] becomes {{750, 400}}; getInt throws if an entry has
                        // fewer than two values or a non-numeric one.
                        int[][] picSizes = new int[][]{new int[]{jsonArray3.getInt(0), jsonArray3.getInt(1)}};
                        pictureSizes.add(picSizes);
                    }
                }
            }
        }
        // Built after all lists are filled; the arguments are positional and must follow the
        // constructor's order.
        detail = new MallSaleDetailModels(sale_id, goods_name, category_id, price, main_picture, simple_desc, pictureDescs, sale_volume, goodsModels, area, logistic_freight, pictureSizes);
    }

    public MallSaleDetailModels getDetail() {
        return detail;
    }


}
