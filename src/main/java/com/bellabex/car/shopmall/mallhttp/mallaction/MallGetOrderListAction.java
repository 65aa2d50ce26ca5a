/*
 * Request to mallOrder!listOrder.do that fetches one page of the account's orders and parses it
 * into a MallOrderListResult. The page is fixed in the constructor, so each page needs a new
 * action.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallOrderListResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetOrderListAction extends AccountHttpAction {

	private String username;
	private int page;

	public MallGetOrderListAction(int page,UserAccount account) {
		super("mallOrder!listOrder.do", account);
		this.username = account.getMobileno();
		this.page = page;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallOrderListResult result = new MallOrderListResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("username", username);
		// The page number is sent unchecked, so zero or negative values go out as they are.
		putInt("page", page);
	}

}
