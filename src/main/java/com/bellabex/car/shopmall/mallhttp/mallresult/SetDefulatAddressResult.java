/*
 * Response type for setting the default shipping address, which overrides the base class's JSON
 * parsing hook.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

/**
 * 设置默认收货地址返回信息
 */
public class SetDefulatAddressResult extends ServerReturnData {

    @Override
    protected void parseData(JSONObject response) {

        // optString yields an empty string instead of throwing when "ret" or "msg" is absent.
        response.optString("ret");
        response.optString("msg");
    }
}
