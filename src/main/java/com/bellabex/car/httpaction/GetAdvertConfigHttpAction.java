/*
 * Requests the advert alert configuration from the endpoint named in the constructor and turns the
 * JSON reply into an AlertConfigResult, which parses its own fields. A JSONException from that
 * parsing propagates to the base action.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.AlertConfigResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdvertConfigHttpAction extends AbsHttpAction {

    public GetAdvertConfigHttpAction(){
        super("advert!getAlertConfig.do");
    }

    @Override
    protected void onBeforeRequest() {
    }

    @Override
    protected HttpResult parseResponse(JSONObject jsonObject) throws JSONException {
        AlertConfigResult result = new AlertConfigResult();
        result.parseResponse(jsonObject);
        return result;
    }
}
