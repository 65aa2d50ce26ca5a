/*
 * Requests the advert list from the endpoint named in the constructor and parses the JSON reply
 * into an AdvertiseListResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.server.data.AdvertiseListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdvertListAction extends AbsHttpAction {

    public GetAdvertListAction(){
        super("advert!getAdvertList.do");
    }

    @Override
    protected void onBeforeRequest() {

    }

    @Override
    protected HttpResult parseResponse(JSONObject jsonObject) throws JSONException {
        AdvertiseListResult result = new AdvertiseListResult();
        result.parseResponse(jsonObject);

        // As a side effect, parsing also stores the parsed adverts in the session, replacing what
        // it held before. If parsing throws first, this step is skipped.
        SessionManager.getInstance().setOrders(result.adverts);
        return result;
    }
}
