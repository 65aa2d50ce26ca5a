/*
 * Stores the "ret" and "msg" values of a cart update response as strings; absent keys become empty
 * strings.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

/**
 * 更新购物车返回信息
 */
public class MallUpdataCartResult extends ServerReturnData{
    private String ret3,msg4;

    @Override
    protected void parseData(JSONObject response) {
        ret3 = response.optString("ret");
        msg4 = response.optString("msg");
    }
}
